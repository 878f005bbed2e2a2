/*
 * Caches one temporary credential for the whole process and fetches a new one by app id when the
 * cache is missing, incomplete or close to expiry. loadConfigByAppId consults needUpdate, then
 * answers from the cache or runs doRequest in a coroutine. doRequest stores a response only when
 * its token, secret id and secret key are all non-empty, and retries otherwise. Results come back
 * through the callback rather than as a return value.
 */
package com.dalvitix.prisania.network

import com.dalvitix.prisania.network.coroutine.dispatchLaunch
import com.dalvitix.prisania.network.data.CredentialResponse
import com.dalvitix.prisania.network.data.await

object ConfigUtil {

    /**
     * Refresh margin of 30 000 ms: a credential within 30 seconds of expiry counts as stale.
     */
    private const val VALID_TIME = 30 * 1000

    private var mCredentialResponse: CredentialResponse? = null

    private var retry_count = 0

    private val RETRY_MAX = 3

    /**
     * The second callback argument is true whenever a request was started, failures included, and
     * false for an empty app id or a cached answer.
     */
    fun loadConfigByAppId(appId: String, callback: (credential: CredentialResponse?, isSuccess: Boolean, throwable: Throwable?) -> Unit) {
        if (appId.isNullOrEmpty()) {
            callback.invoke(null, false, null)
        } else {
            if (needUpdate()) {
                doRequest(appId, callback)
            } else {
                callback.invoke(mCredentialResponse, false, null)
            }
        }
    }

    fun needUpdate(): Boolean {
        // ExpiredTime is treated as seconds and scaled to milliseconds; a missing value becomes 0,
        // which forces an update.
        var validpTime = mCredentialResponse?.Response?.ExpiredTime ?: 0L
        validpTime *= 1000
        val tmpCredential = mCredentialResponse?.Response ?: return true
        if (tmpCredential.Credentials?.Token.isNullOrEmpty()) {
            return true
        }
        if (tmpCredential.Credentials?.TmpSecretId.isNullOrEmpty()) {
            return true
        }
        if (tmpCredential.Credentials?.TmpSecretKey.isNullOrEmpty()) {
            return true
        }
        // Example: an expiry 20 s away leaves 20 000, which is not above 30 000, so this returns
        // true; an expiry 60 s away returns false.
        return !(0L < validpTime && (validpTime - System.currentTimeMillis()) > VALID_TIME)
    }

    private fun doRequest(appId: String, callback: (credential: CredentialResponse?, isSuccess: Boolean, throwable: Throwable?) -> Unit) {
        val iNetUrl = NetworkUtil.getService(INetUrl::class.java)
        dispatchLaunch(onError = {
            callback.invoke(null, true, it)
        }) {
            iNetUrl.getConfigByAppId(appId).await({ code: Int, message: String -> callback.invoke(null, true, Throwable("code: $code, message: $message")) })?.let {
                if (isCredentialValid(it)) {
                    mCredentialResponse = it
                    retry_count = 0
                    callback.invoke(mCredentialResponse, true, null)
                } else {
                    // The count is shared by every request and reset only after a valid credential
                    // is stored; starting from 0, up to three further requests run before the
                    // error callback.
                    if (retry_count < RETRY_MAX) {
                        retry_count++
                        doRequest(appId, callback)
                    } else {
                        callback.invoke(null, true, Throwable("retry count is over $RETRY_MAX"))
                    }
                }
            }
        }
    }

    private fun isCredentialValid(credential: CredentialResponse?): Boolean {
        if (credential?.Response?.Credentials?.Token.isNullOrEmpty()) {
            return false
        }
        if (credential?.Response?.Credentials?.TmpSecretId.isNullOrEmpty()) {
            return false
        }
        return !credential?.Response?.Credentials?.TmpSecretKey.isNullOrEmpty()
    }
}
