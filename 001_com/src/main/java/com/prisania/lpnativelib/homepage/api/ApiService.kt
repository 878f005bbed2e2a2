/*
 * Declares the home page's Retrofit endpoints. Each method returns an unexecuted Call whose body
 * is parsed into a RespWrapper around the data type shown. Callers must execute or enqueue the
 * Call themselves, as Activity11Helper does on the IO dispatcher.
 */
package com.prisania.lpnativelib.homepage.api

import com.prisania.lpnativelib.homepage.model.Double1ActivityInfoBean
import com.prisania.lpnativelib.homepage.model.LpResInfoDetail
import com.prisania.lpnativelib.homepage.model.LpResInfoModel
import com.prisania.lpnativelib.homepage.model.PopupInfoBean
import com.prisania.lpnativelib.homepage.model.ResCategoryModel
import com.prisania.lpnativelib.network.RespWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiService {

    @GET("/lp-api/lp-resource/info")
    fun getLpResourceInfo(): Call<RespWrapper<List<LpResInfoModel>>>

    @GET("/lp-api/lp-resource/category")
    fun getResCategory(): Call<RespWrapper<List<ResCategoryModel>>>

    /**
     * Paths without a leading slash, like this one, resolve against the base URL's path. Paths
     * that start with a slash resolve from the host root.
     */
    @GET("lp-api/ns/activity/toast/get")
    fun getPopupList(): Call<RespWrapper<List<PopupInfoBean>>>

    @GET("/lp-api/s/user/study/record")
    fun getStudyRecord(
        @Query("kid") kid: String
    ): Call<RespWrapper<List<LpResInfoDetail>>>

    @GET("lp-api/ns/activity/seckill")
    fun getDouble12DiscountLink(): Call<RespWrapper<String>>

    @Headers("x-app-platform:android")
    @GET("lp-api/ns/activity/seckill/11")
    fun getDouble1ActivityInfo(): Call<RespWrapper<Double1ActivityInfoBean>>

}
