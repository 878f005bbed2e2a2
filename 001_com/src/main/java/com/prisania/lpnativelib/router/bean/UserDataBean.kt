/*
 * Gson model whose annotations map the PascalCase JSON keys to these properties. Keys absent from
 * the JSON keep their null or false defaults.
 */
package com.prisania.lpnativelib.router.bean

import com.google.gson.annotations.SerializedName

class UserDataBean {

    @SerializedName("MainUserId")
    var mainUserId: String? =null

    @SerializedName("UserToken")
    var userToken:String?=null

    @SerializedName("UserDpToken")
    var userDpToken:String?=null

    @SerializedName("IsEmail")
    var isEmail: Boolean = false

    @SerializedName("UserName")
    var userName: String? =null

    @SerializedName("UserId")
    var userId: String? =null

}
