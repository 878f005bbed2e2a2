/*
 * Holds one area entry parsed by Gson, with the JSON keys id, areaName and parentid renamed.
 * Selected sits in the class body, so equals and copy ignore it.
 */
package com.prisania.lpnativelib.storepage.bean

import com.google.gson.annotations.SerializedName

data class AddressBean(
    @SerializedName("id")
    val code: String,
    @SerializedName("areaName")
    val value: String,
    @SerializedName("parentid")
    val parentCode: String
) {
    var selected: Boolean = false
}
