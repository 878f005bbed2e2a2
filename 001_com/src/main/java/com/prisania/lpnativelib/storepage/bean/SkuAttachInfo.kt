/*
 * Mutable SKU attachment record whose fields Gson fills from capitalised JSON keys named by
 * SerializedName.
 */
package com.prisania.lpnativelib.storepage.bean

import com.google.gson.annotations.SerializedName

class SkuAttachInfo {
    @SerializedName("Color")
    var color: String? = null

    @SerializedName("AttachName")
    var attachName: String? = null

    /**
     * Stays 0 when the JSON has no SortOrder.
     */
    @SerializedName("SortOrder")
    var sortOrder = 0

    @SerializedName("Type")
    var type: String? = null
}
