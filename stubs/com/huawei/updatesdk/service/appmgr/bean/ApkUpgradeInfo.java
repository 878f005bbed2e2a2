// Stand-in for the AppGallery update SDK's ApkUpgradeInfo (not served; plain stand-in): never produced, as
// the update check never finds AppGallery.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
