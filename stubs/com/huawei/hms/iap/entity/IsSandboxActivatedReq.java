// Stand-in for HMS IAP's IsSandboxActivatedReq (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}
