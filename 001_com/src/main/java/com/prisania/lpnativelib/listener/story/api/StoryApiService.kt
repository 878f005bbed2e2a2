/*
 * Retrofit endpoints for stories. One lists the albums, and the other lists the audios of one
 * album by its resourceId. Both return the server envelope, whose code must be checked before data
 * is read.
 */
package com.prisania.lpnativelib.listener.story.api

import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.listener.story.bean.StoryData
import com.prisania.lpnativelib.network.RespWrapper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Suspend calls: StoryViewModel runs them inside viewModelScope.
 */
interface StoryApiService {

    @GET("/lp-api/ns/story/list")
    suspend fun fetchStoryList(): RespWrapper<List<StoryData>>

    @GET("/lp-api/ns/story/detail")
    suspend fun fetchStoryDetails(@Query("resourceId") resourceId: String): RespWrapper<List<AudioData>>
}
