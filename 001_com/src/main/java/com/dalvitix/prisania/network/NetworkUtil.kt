/*
 * Builds one shared OkHttpClient and Retrofit instance from a NetworkBuilder configuration, and
 * hands out cached Retrofit service proxies. The client, the Retrofit instance and the service
 * cache are all lazy, so setNetworkBuilder has to be called before the first getService or
 * getHttpClient; after that, those calls no longer read the builder. getService looks up the
 * interface's class name in an LRU cache and otherwise calls createService, which asks Retrofit
 * for a proxy and stores it. The client resolves hosts through HttpDns when a context is set, and
 * keeps cookies in the WebView CookieManager, so HTTP calls and web pages share them.
 */
package com.dalvitix.prisania.network

import android.util.LruCache
import android.webkit.CookieManager
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.dalvitix.prisania.network.interceptor.LogInterceptor
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkUtil {

    /**
     * Keyed by the interface's fully qualified class name and limited to 32 entries; the least
     * recently used proxy is evicted and rebuilt on its next request.
     */
    private val serviceMap: LruCache<String, Any> by lazy {
        LruCache<String, Any>(32)
    }

    private val okHttpClient: OkHttpClient by lazy {
        getOkHttpClient(getNetworkBuilder())
    }

    /**
     * The base URL is read only once, on first use, so later builder changes do not reach
     * Retrofit.
     */
    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(getNetworkBuilder().baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    }

    private var builder: NetworkBuilder? = null

    fun setNetworkBuilder(builder: NetworkBuilder) {
        this.builder = builder
    }

    /**
     * Creates a default NetworkBuilder on the first call if none was set, so callers never get
     * null.
     */
    internal fun getNetworkBuilder(): NetworkBuilder {
        if (builder == null) {
            builder = NetworkBuilder()
        }
        return builder!!
    }

    /**
     * 获取 service 实例.
     *
     * @param service
     * 接口 Class.
     */
    fun <T> getService(service: Class<T>): T {
        val serviceName = service.name
        val obj = serviceMap[serviceName]
        // The unchecked cast holds because each entry is stored under the name of the class its
        // proxy was created from.
        return if (obj == null) createService(service) else obj as T
    }

    fun getOkHttpClient(builder: NetworkBuilder): OkHttpClient{
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(builder.connectTimeout(), TimeUnit.MILLISECONDS)
            .readTimeout(builder.readTimeout(), TimeUnit.MILLISECONDS)
            .writeTimeout(builder.writeTimeout(), TimeUnit.MILLISECONDS)
            .hostnameVerifier(ClientHostNameVerify())

        //添加拦截器
        builder.interceptors().forEach{ interceptor ->
            clientBuilder.addInterceptor(interceptor)
        }

        if (builder.isDebug()) {
            //自定义拦截器，用于打印日志
            clientBuilder.addInterceptor(LogInterceptor())
        }
        // The custom resolver is installed only when the shared builder holds a context; otherwise
        // OkHttp's default resolution applies.
        getNetworkBuilder().getContext()?.let { application ->
            clientBuilder.dns(object : Dns{
                override fun lookup(hostname: String): MutableList<InetAddress> {
                    val inetAddressList = mutableListOf<InetAddress>()
                    val result = HttpDns.getService(getNetworkBuilder().getContext(), ACCOUNT_ID, SECRETKEY)
                        .getHttpDnsResultForHostSync(hostname, RequestIpType.auto)
                    if (result != null) {
                        // IPv6 addresses go into the list before IPv4 ones, so OkHttp tries them
                        // first, in list order.
                        val ipv6s: Array<String>? = result.getIpv6s()
                        if (ipv6s != null && ipv6s.isNotEmpty()) {
                            for (ip in ipv6s) {
                                inetAddressList.addAll(InetAddress.getAllByName(ip).toList())
                            }
                        }
                        val ips: Array<String>? = result.getIps()
                        if (ips != null && ips.isNotEmpty()) {
                            for (ip in ips) {
                                inetAddressList.addAll(InetAddress.getAllByName(ip).toList())
                            }
                        }
                    }
                    // 返回空时使用系统默认DNS服务解析
                    if (inetAddressList.isEmpty()) {
                        inetAddressList.addAll(Dns.SYSTEM.lookup(hostname))
                    }
                    return inetAddressList
                }

            })
        }

        clientBuilder.cookieJar(object : CookieJar{
            override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {

                val cookiesList = mutableListOf<Cookie>()
                val cookiesString: String? = CookieManager.getInstance().getCookie(url.toString())

                if (cookiesString == null || cookiesString.isEmpty()) {
                    // 返回空的Cookie列表
                    return cookiesList;
                }

                // 将Cookie字符串解析并添加到列表中
                for (singleCookieString in cookiesString.split(";")) {
                    // Cookie.parse returns null for a malformed entry, which is skipped rather
                    // than failing the request.
                    val httpCookie: Cookie? = Cookie.parse(url, singleCookieString.trim())
                    if (httpCookie == null) {
                        // 忽略无效的Cookie
                        continue
                    }
                    cookiesList.add(httpCookie)
                }
                return cookiesList
            }

            override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
                for (cookie in cookies) {
                    CookieManager.getInstance().setCookie(
                        url.toString(),
                        cookie.toString()
                    )
                }
                // Writes the cookies just set to persistent storage.
                CookieManager.getInstance().flush();
            }

        })

        return clientBuilder.build()
    }

    fun getHttpClient(): OkHttpClient {
        return okHttpClient
    }
    private const val ACCOUNT_ID = "YOUR_ACCOUNT_ID"
    private const val SECRETKEY = "YOUR_SECRET_KEY"

    /**
     * 创建 service.
     *
     * @param service
     * 接口 Class.
     *
     * @return 接口 Class 实例.
     */
    private fun <T> createService(service: Class<T>): T {
        val obj = mRetrofit.create(service)
        if (null != obj) {
            serviceMap.put(service.name, obj)
        }
        return obj
    }
}
