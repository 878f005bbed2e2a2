/*
 * Retrofit endpoints for animation data. One fetches the category list and the other an episode
 * list for a resourceId and version, each wrapped in RespWrapper and returned as a Call that the
 * caller must execute.
 */
package com.prisania.lpnativelib.animation.api

import com.prisania.lpnativelib.animation.bean.AnimationCategory
import com.prisania.lpnativelib.animation.bean.AnimationData
import com.prisania.lpnativelib.network.RespWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AnimationService {

    @GET("/lp-api/ns/animation/3d/category")
    fun fetchAnimationCategory(): Call<RespWrapper<List<AnimationCategory>>>

    @GET("/lp-api/ns/animation/3d/detail")
    fun fetchAnimationData(
        @Query("resourceId") resourceId: String,
        @Query("version") version: String
    ): Call<RespWrapper<List<AnimationData>>>

}
