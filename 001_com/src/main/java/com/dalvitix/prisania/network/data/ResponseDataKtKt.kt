/*
 * Adds an await extension to ResponseData that unwraps its data or reports failure through an
 * optional callback.
 */
@file:JvmName("ResponseDataKtKt")

package com.dalvitix.prisania.network.data

/**
 * 失败时调用 errorHandler（如有）并返回 null
 */
fun <T> ResponseData<T>.await(errorHandler: ((code: Int, msg: String) -> Unit)? = null): T? {
    return if (isSuccess()) {
        data
    } else {
        errorHandler?.invoke(code, message)
        null
    }
}
