/*
 * Holds network settings for the client: base URL, allowed domains, interceptors, three timeouts,
 * a debug flag and an Android Context. They are set through chained setters that return the same
 * instance. Each nullable setting falls back, in its getter, to the same default as its
 * initializer, so passing null restores the default. Interceptors only accumulate, because no
 * method removes them. build returns this same object, so the class works as one mutable settings
 * holder rather than producing a separate result.
 */
package com.dalvitix.prisania.network

import android.content.Context

import okhttp3.Interceptor

/**
 * 网络请求参数设置
 */
class NetworkBuilder {

    // 域名
    private var baseUrl: String? = "https://api.company.example"

    // 有效域名列表
    private var validDomains: List<String>? = emptyList()

    // 拦截器
    private val interceptors = mutableListOf<Interceptor>()

    // 连接超时时间
    private var connectTimeout: Long? = 60 * 1000L

    // 读超时时间
    private var readTimeout: Long? = 60 * 1000L

    // 写超时时间
    private var writeTimeout: Long? = 60 * 1000L

    // 调试开关
    private var isDebug: Boolean? = false

    private var context: Context? = null

    /**
     * Returns the backing list itself, so interceptors added later also appear in a list obtained
     * earlier.
     */
    fun interceptors(): List<Interceptor> {
        return interceptors
    }

    /**
     * Each getter substitutes the initializer's default when the field was set to null.
     */
    fun baseUrl(): String {
        return baseUrl ?: "https://api.company.example"
    }

    fun validDomains(): List<String> {
        return validDomains ?: emptyList()
    }

    fun connectTimeout(): Long {
        return connectTimeout ?: (60 * 1000L)
    }

    fun readTimeout(): Long {
        return readTimeout ?: (60 * 1000L)
    }

    fun writeTimeout(): Long {
        return writeTimeout ?: (60 * 1000L)
    }

    fun isDebug(): Boolean {
        return isDebug ?: false
    }

    fun getContext(): Context? {
        return context
    }

    /**
     * Setters store null as given; for example, connectTimeout(null) followed by connectTimeout()
     * yields 60 * 1000 again.
     */
    fun baseUrl(baseUrl: String?): NetworkBuilder {
        this.baseUrl = baseUrl
        return this
    }

    fun validDomains(validDomains: List<String>?): NetworkBuilder {
        this.validDomains = validDomains
        return this
    }

    fun connectTimeout(connectTimeout: Long?): NetworkBuilder {
        this.connectTimeout = connectTimeout
        return this
    }

    fun readTimeout(readTimeout: Long?): NetworkBuilder {
        this.readTimeout = readTimeout
        return this
    }

    fun writeTimeout(writeTimeout: Long?): NetworkBuilder {
        this.writeTimeout = writeTimeout
        return this
    }

    fun addInterceptor(interceptor: Interceptor): NetworkBuilder {
        interceptors.add(interceptor)
        return this
    }

    fun addInterceptors(interceptors: List<Interceptor>?): NetworkBuilder {
        interceptors?.let {
            this.interceptors.addAll(it)
        }
        return this
    }

    /**
     * Null entries are dropped but duplicates are kept, so the same interceptor can be added
     * twice.
     */
    fun addInterceptors(vararg interceptors: Interceptor?): NetworkBuilder {
        interceptors.filterNotNull().forEach {
            this.interceptors.add(it)
        }
        return this
    }

    fun setIsDebug(isDebug: Boolean?): NetworkBuilder {
        this.isDebug = isDebug
        return this
    }

    fun setContext(context: Context?): NetworkBuilder {
        this.context = context
        return this
    }

    /**
     * Returns this same instance, so later setter calls still change what was built.
     */
    fun build(): NetworkBuilder {
        return this
    }

}
