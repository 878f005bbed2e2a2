/*
 * Retrofit service with one call that fetches a temporary credential for an app id.
 */
package com.dalvitix.prisania.network

import com.dalvitix.prisania.network.data.CredentialResponse
import com.dalvitix.prisania.network.data.ResponseData

import retrofit2.http.GET
import retrofit2.http.Query

interface INetUrl {

    /**
     * Suspending GET that sends the id as the app_id query parameter.
     */
    @GET("/platform-config/v1/get_sts_token")
    suspend fun getConfigByAppId(@Query("app_id") appId: String): ResponseData<CredentialResponse>

}
