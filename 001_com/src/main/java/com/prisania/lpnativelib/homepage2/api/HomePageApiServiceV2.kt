/*
 * Declares the Retrofit endpoints for the version 2 home page: courses, the user's bag, punch
 * entry and list, the pdConfig list, ten-years config, and product icon and SKU lists. Methods
 * returning Call must be executed or enqueued by the caller. The suspend ones run inside a
 * coroutine and return the RespWrapper directly. Every response comes wrapped in RespWrapper.
 */
package com.prisania.lpnativelib.homepage2.api

import com.prisania.lpnativelib.homepage2.bean.ClockInData
import com.prisania.lpnativelib.homepage2.bean.DrainageInfo
import com.prisania.lpnativelib.homepage2.bean.EntityIcon
import com.prisania.lpnativelib.homepage2.bean.HomeCourseWrapper
import com.prisania.lpnativelib.homepage2.bean.HomeRecordWrapper
import com.prisania.lpnativelib.homepage2.bean.TenYears
import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.storepage.bean.EntitySku
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HomePageApiServiceV2 {

    //获取新版首页V2的课程
    @GET("/lp-api/lp-resource/v4/course/index")
    fun getHomeResourceV2(): Call<RespWrapper<List<HomeCourseWrapper>>>

    /**
     * 获取当前用户背包的数据
     */
    @GET("lp-api/s/user/bag")
    fun getBagItems(@Query("kid") kid:String, @Query("version") version:String): Call<RespWrapper<List<HomeRecordWrapper>>>

    /**
     * 获取打卡入口
     */
    @GET("lp-api/ns/punch/getPunchEntry")
    fun fetchClockIn(@Query("userId") userId: String): Call<RespWrapper<ClockInData>>

    /**
     * 获取打卡列表
     */
    @GET("lp-api/ns/punch/getPunchList")
    fun getPunchList(@Query("userId") userId: String): Call<RespWrapper<List<Any>>>

    /**
     * 分流页
     */
    @GET("/lp-api/ns/pdConfig/list")
    fun getDrainageInfo(): Call<RespWrapper<List<DrainageInfo>>>

    /**
     * Ten years config
     */
    @GET("/lp-api/ns/pdConfig/ten-years")
    fun fetchTenYears(@Query("userId") userId: String): Call<RespWrapper<TenYears>>

    /**
     * 获取商品Icon配置
     */
    @GET("lp-api/ns/product/getProductConfig")
    suspend fun fetchEntityIcon(): RespWrapper<EntityIcon>

    /**
     * 获取实体商品列表
     */
    @GET("/lp-api/ns/product/getList")
    suspend fun fetchEntitySkus(): RespWrapper<List<EntitySku>>

}
