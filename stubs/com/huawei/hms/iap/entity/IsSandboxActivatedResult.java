// Stand-in for HMS IAP's IsSandboxActivatedResult (HMS not served; plain stand-in).
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {
}
