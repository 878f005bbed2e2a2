/*
 * Declares the Retrofit endpoints for the sudoku section: tab configuration, category list,
 * per-resource video details, two watch-permission checks and study-record upload. Each method
 * returns an unexecuted Call whose body is a RespWrapper around the payload, so callers must
 * execute or enqueue it themselves.
 */
package com.prisania.lpnativelib.sudoku.api

import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.sudoku.bean.ExpandCategory
import com.prisania.lpnativelib.sudoku.bean.ShowInfo
import com.prisania.lpnativelib.sudoku.bean.VideoData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with a slash, so they resolve against the host of the Retrofit base URL;
 * fetchExpandDetails sends resourceId as a query parameter.
 */
interface SudokuApiService {

    /**
     * 获取速算 tab 页面的配置信息
     */
    @GET("/lp-api/ns/sudoku/getSudoku")
    fun fetchConfig(): Call<RespWrapper<ShowInfo>>

    /**
     * 获得速算大分类列表
     */
    @GET("/lp-api/ns/sudoku/category")
    fun fetchCategory(): Call<RespWrapper<List<ExpandCategory>>>

    /**
     * 获取速算拓展详情
     */
    @GET("/lp-api/ns/sudoku/detail")
    fun fetchExpandDetails(
        @Query("resourceId") resourceId: String
    ): Call<RespWrapper<List<VideoData>>>

    /**
     * 检测速算观看权限(鉴权接口)
     */
    @GET("/lp-api/s/user/checkSudoku")
    fun fetchWatch(): Call<RespWrapper<Boolean>>

    /**
     * 上传速算学习记录
     */
    @POST("/lp-api/s/user/study/info/upload")
    fun saveStudyRecord(
        // Without it Kotlin declares List<? extends HashMap>, which Retrofit refuses as a body type
        @Body param: List<@JvmSuppressWildcards HashMap<String, Any>>
    ): Call<RespWrapper<Any>>
    /**
     * 非鉴权用户是否能观看速算内容
     */
    @GET("/lp-api/ns/sudoku/checkSudoku")
    fun fetchWatchNoAuth(): Call<RespWrapper<Boolean>>

}
