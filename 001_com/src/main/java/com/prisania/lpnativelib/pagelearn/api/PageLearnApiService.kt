/*
 * Retrofit declarations for the learn page's endpoints, each returning an unexecuted Call whose
 * body is a RespWrapper around a list of beans, so callers must enqueue or execute it. Paths
 * starting with a slash resolve from the host root, while the two record paths append to the base
 * URL's path.
 */
package com.prisania.lpnativelib.pagelearn.api

import com.prisania.lpnativelib.homepage2.bean.CourseRecordBean
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.pagelearn.bean.CourseCartoonBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGameBean
import com.prisania.lpnativelib.pagelearn.bean.CourseGroupBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PageLearnApiService {
    @GET("/lp-api/ns/wiki/list")
    fun getWikiList(@Query("type") type: String): Call<RespWrapper<List<CourseGroupBean>>>

    @GET("/lp-api/ns/animation/category")
    fun getCartoonList(): Call<RespWrapper<List<CourseCartoonBean>>>

    @GET("lp-api/s/user/study/info")
    fun getStudyRecords(
        @Query("kid") kid: String,
        @Query("version") version: String
    ): Call<RespWrapper<List<CourseRecordBean>>>

    @GET("lp-api/s/user/buy/info")
    fun getBuyRecords(
        @Query("kid") kid: String,
        @Query("version") version: String
    ): Call<RespWrapper<List<CourseRecordBean>>>

    /**
     * Adds a static version header with value 2 to every getGames request.
     */
    @Headers("version:2")
    @GET("/lp-api/ns/consider/list")
    fun getGames(): Call<RespWrapper<List<CourseGameBean>>>

}
