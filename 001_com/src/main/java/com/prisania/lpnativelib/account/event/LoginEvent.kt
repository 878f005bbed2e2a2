/*
 * Immutable event value carrying a nullable token string that defaults to empty.
 */
package com.prisania.lpnativelib.account.event

data class LoginEvent (val talToken:String? = "") {

}
