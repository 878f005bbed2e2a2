package com.dalvitix.prisania.network.data

/**
 * Envelope of the platform-config API: {"code", "message", "data"}.
 */
class ResponseData<T> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null

    // 0 is success, as in the app's own API envelope.
    fun isSuccess(): Boolean = code == 0
}
