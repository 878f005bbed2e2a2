/*
 * Gson model of a user's VIP state. Missing keys leave false, 0 and null.
 */
package com.prisania.lpnativelib.router.bean

import com.google.gson.annotations.SerializedName

class UserVipInfoBean {
    @SerializedName("HasVip")
    var hasVip: Boolean =false

    @SerializedName("VIPExpiryDate")
    var VIPExpiryDate: Long = 0L

    @SerializedName("OwnedContentIds")
    var ownedContentIds: List<String>? = null
}
