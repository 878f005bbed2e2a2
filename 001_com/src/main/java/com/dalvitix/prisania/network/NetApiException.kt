/*
 * Exception with a mutable numeric code and a message kept in msg, not in Exception.message.
 */
package com.dalvitix.prisania.network

open class NetApiException(code: Int, message: String) : Exception() {
    var code = code
    var msg = message
}
