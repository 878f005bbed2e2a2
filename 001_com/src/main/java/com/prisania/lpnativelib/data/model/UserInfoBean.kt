/*
 * Mutable holder for the user's tokens, ids and VIP and email flags, filled by DataHelper.
 */
package com.prisania.lpnativelib.data.model

class UserInfoBean {
    var userToken: String? = null
    var userName: String? = null
    var userId: String? = null
    var isVip: Boolean? = false

    var dpToken: String? = null
    var isEmail: Boolean = false
    var mainUserId: String? = null
}
