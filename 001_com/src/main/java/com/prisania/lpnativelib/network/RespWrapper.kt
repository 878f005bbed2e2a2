package com.prisania.lpnativelib.network

/**
 * The server's JSON envelope {"code", "message", "data"}. code 0 means success; on any other code
 * message is shown to the user.
 */
class RespWrapper<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
