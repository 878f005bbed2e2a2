/*
 * Holds a fixed base server address as a compile-time string constant.
 */
package com.prisania.lpnativelib.network

object ApiConstant {
    /**
     * 基础服务器地址
     */
    const val BASE_SERVER_URL = "http://dev.api.backend.example"

}
