/*
 * Declares the store's HTTP endpoints for Retrofit: goods lookup, order preview, payment info and
 * status, addresses, area lists, order shipping and coupons. Every response is wrapped in
 * RespWrapper. getGoods returns a Call, which the caller must execute or enqueue itself. All other
 * methods are suspend functions and must run inside a coroutine. The POST bodies are untyped
 * HashMaps, so the caller supplies the keys and the configured converter serializes them. Every
 * endpoint except getGoods sends a fixed x-unity-version header.
 */
package com.prisania.lpnativelib.storepage.api

import com.prisania.lpnativelib.network.RespWrapper
import com.prisania.lpnativelib.storepage.bean.AddressBean
import com.prisania.lpnativelib.storepage.bean.AddressInfo
import com.prisania.lpnativelib.storepage.bean.CouponBean
import com.prisania.lpnativelib.storepage.bean.PaymentInfo
import com.prisania.lpnativelib.storepage.bean.PaymentResult
import com.prisania.lpnativelib.storepage.bean.PreviewBean
import com.prisania.lpnativelib.storepage.model.GoodsWrapper

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface StoreApiService {

    /**
     * In Retrofit, a path that starts with "/" resolves against the host of the base URL and drops
     * any path the base URL has. This applies to every endpoint here. This endpoint also has its
     * activity id fixed in the path and takes no parameters.
     */
    @GET("/lp-api/ns/goods/activity/info/11")
    fun getGoods(): Call<RespWrapper<GoodsWrapper>>

    /**
     * 预览商品
     *
     * Post请求
     */
    @Headers("x-unity-version:2019.4.32f1c1")
    @POST("/shop-api/s/app/order/preview")
    suspend fun fetchPreviewProduct(@Body param: HashMap<String, Any?>): RespWrapper<PreviewBean>

    /**
     * 获取支付信息
     *
     * Post请求
     */
    @Headers(
        "x-unity-version:2019.4.32f1c1",
        "x-app-api-version:1"
    )
    @POST("/shop-api/s/app/order/pay")
    suspend fun fetchPaymentInfo(@Body param: HashMap<String, Any?>): RespWrapper<PaymentInfo>

    /**
     * 获取支付结果
     *
     * Get请求
     */
    @GET("/shop-api/s/app/order/payment/status")
    @Headers("x-unity-version:2019.4.32f1c1")
    suspend fun fetchPaymentResult(
        @Query("orderNo") orderNo: String
    ): RespWrapper<PaymentResult>

    /**
     * 添加地址
     *
     * Post请求
     */
    @Headers("x-unity-version:2019.4.32f1c1")
    @POST("/shop-api/s/app/address/add-addr")
    suspend fun addAddress(@Body param: HashMap<String, Any?>): RespWrapper<AddressInfo>

    /**
     * 获取地址信息
     */
    @GET("/shop-api/ns/app/area/list-by-pid")
    @Headers("x-unity-version:2019.4.32f1c1")
    suspend fun fetchAddressInfo(@Query("pid") code: String): RespWrapper<List<AddressBean>>

    /**
     * 绑定订单地址
     *
     * Post请求
     */
    @Headers("x-unity-version:2019.4.32f1c1")
    @POST("/shop-api/s/app/order/ship")
    suspend fun bindAddress(@Body param: HashMap<String, Any?>): RespWrapper<String>

    /**
     * 获取已有地址
     */
    @GET("/shop-api/s/app/address/list")
    @Headers("x-unity-version:2019.4.32f1c1")
    suspend fun fetchAlreadyAddressInfo(): RespWrapper<List<AddressInfo>>

    /**
     * 可用优惠券信息
     *
     * Post请求
     */
    @Headers("x-unity-version:2019.4.32f1c1")
    @POST("/shop-api/s/app/coupon/user-list")
    suspend fun fetchCouponList(@Body param: HashMap<String, Any?>): RespWrapper<List<CouponBean>>

}
