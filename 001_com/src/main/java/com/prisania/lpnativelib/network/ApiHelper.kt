/*
 * Builds Retrofit service proxies whose OkHttp client adds common app headers, an optional
 * Authorization header, GET signing and logging. The companion keeps the last token and URLs seen,
 * and getInstance replaces the shared instance when the token or base URL has changed since the
 * previous call. A replacement gets a fresh Retrofit and an empty service cache, while proxies
 * taken from an older instance keep that instance's token and URL. Call init with a Context first:
 * isDebuggable reads it, and without it logging stays off.
 */
package com.prisania.lpnativelib.network

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import com.prisania.lpnativelib.base.LpAppInfo
import com.prisania.lpnativelib.data.DataHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiHelper {

    /**
     * Cache of service proxies keyed by interface class name, shared by createService and
     * createOlaService, so whichever of them runs first for an interface fixes that interface's
     * base URL.
     */
    private val apisService = HashMap<String, Any>()

    private lateinit var apiRetrofit: Retrofit

    companion object {
        private lateinit var mContext: Context
        private var currentBaseUrl = ""
        private var currentOlaUrl = ""
        private var currentToken = ""

        private var instance: ApiHelper? = null

        fun init(context: Context) {
            this.mContext = context
        }

        fun getInstance(): ApiHelper {
            // Both checks run before the if so each one stores its latest value; inlining them
            // after `instance == null ||` would skip the updates on the first call.
            val tokenChanged = checkToken()
            val envChanged = checkEnv()
            if (instance == null || tokenChanged || envChanged) {
                instance = ApiHelper()
            }
            return instance!!
        }

        private fun checkToken(): Boolean {
            // The token source follows NetConfig.isOversea: the DP token when true, the user token
            // otherwise, so flipping the flag alone can count as a token change.
            val changed = if (NetConfig.isOversea) {
                currentToken != DataHelper.getDpToken()
            } else {
                currentToken != DataHelper.getUserToken()
            }
            currentToken = if (NetConfig.isOversea) {
                DataHelper.getDpToken()
            } else {
                DataHelper.getUserToken()
            }
            return changed
        }

        private fun checkEnv(): Boolean {
            // Only the base URL is compared; a change in olaUrl alone is stored but does not
            // rebuild the instance. Example: switching the env from "Staging" to "Production"
            // changes baseUrl and forces a rebuild.
            val changed = currentBaseUrl != NetConfig.baseUrl
            currentBaseUrl = NetConfig.baseUrl
            currentOlaUrl = NetConfig.olaUrl
            return changed
        }
    }

    init {
        apiRetrofit = buildRetrofit()
    }

    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            // currentBaseUrl is set by checkEnv before construction; an empty or malformed value
            // makes Retrofit throw IllegalArgumentException here.
            baseUrl(currentBaseUrl)
            // Scalars is registered before Gson so String and primitive bodies go to it; Gson
            // would otherwise claim every type.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(getHttpClient())
        }.build().also { apiRetrofit = it }
    }

    fun <T> createService(t: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (apisService.containsKey(t.name)) {
            apisService[t.name] as T
        } else {
            apiRetrofit.create(t).also { apisService[t.name] = it as Any }
        }
    }

    /**
     * Uses the OLA host, but a new OLA Retrofit and client are built only on a cache miss, one per
     * new interface.
     */
    fun <T> createOlaService(t: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (apisService.containsKey(t.name)) {
            apisService[t.name] as T
        } else {
            createOlaRetrofit().create(t).also { apisService[t.name] = it as Any }
        }
    }

    private fun createOlaRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(currentOlaUrl)
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(getHttpClient())
        }.build()
    }

    /**
     * Application interceptors run in the order added, so the logger sees the common, auth, sign
     * and timestamp headers. The token is captured now, so a new token needs a new client, which
     * getInstance provides.
     */
    private fun getHttpClient(): OkHttpClient {
        val clientBuild = OkHttpClient.Builder()

        val authHeader = currentToken
        addCommonHeader(clientBuild)

        // With an empty token no Authorization header is added at all.
        if (!TextUtils.isEmpty(authHeader)) {
            addAuthHeaderInterceptor(authHeader, clientBuild)
        }

        addSignatureInterceptor(clientBuild)

        addLogInterceptor(clientBuild)

        return clientBuild.build()
    }

    private fun addCommonHeader(clientBuild: OkHttpClient.Builder) {
        clientBuild.addInterceptor {
            val request = it.request().newBuilder()
                .addHeader("x-app-platform", "android")
                .addHeader("x-app-version", LpAppInfo.versionStr)
                .addHeader("x-app-identifier", LpAppInfo.appId)
                .build()
            it.proceed(request)
        }
    }

    private fun addAuthHeaderInterceptor(auth: String, clientBuild: OkHttpClient.Builder) {
        clientBuild.addInterceptor {
            val request = it.request().newBuilder()
                .addHeader("Authorization", auth)
                .build()
            it.proceed(request)
        }
    }

    private fun addSignatureInterceptor(clientBuild: OkHttpClient.Builder) {
        clientBuild.addInterceptor(SignatureInterceptor())
    }

    private fun addLogInterceptor(clientBuild: OkHttpClient.Builder) {
        Log.e("Retrofit", "addLogInterceptor " + DataHelper.currentEnv)
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            // Keep the auth token out of the log
            if (!message.startsWith("Authorization:")) {
                Log.i("Retrofit", message)
            }
        }).apply {
            // BODY level logs all headers and full bodies, and is used only in debuggable builds.
            // The filter above drops only lines starting with "Authorization:".
            setLevel(if (isDebuggable()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        }
        clientBuild.addInterceptor(httpLoggingInterceptor)
    }

    /**
     * Returns false when init was never called, because reading the uninitialized lateinit throws
     * UninitializedPropertyAccessException.
     */
    private fun isDebuggable(): Boolean {
        return try {
            (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    }

}
