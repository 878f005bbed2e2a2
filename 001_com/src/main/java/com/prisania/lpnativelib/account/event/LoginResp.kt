/*
 * Mutable login outcome: a success flag and a message; doLogin posts one with false when login
 * fails.
 */
package com.prisania.lpnativelib.account.event

data class LoginResp(var status: Boolean = false, var msg: String? = "") {
}
