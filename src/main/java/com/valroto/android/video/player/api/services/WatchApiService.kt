/*
 * Declares two POST endpoints, live and VOD, resolved against the base URL given to
 * RetrofitService; both take caller-built headers and a Gson-serialized body and return the raw
 * Response so callers can check status codes.
 */
package com.valroto.android.video.player.api.services

import com.valroto.android.video.player.api.dtos.network.request.WatchApiRequestDto
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface WatchApiService {
    @POST("v3.0/watchlive")
    suspend fun getWatchLiveApiResponse(
        @HeaderMap watchApiHeaderMap: Map<String, String>,
        @Body watchApiRequest: WatchApiRequestDto
    ): Response<WatchApiResponseDto>

    @POST("v3.0/watchvod")
    suspend fun getWatchVodApiResponse(
        @HeaderMap watchApiHeaderMap: Map<String, String>,
        @Body watchApiRequest: WatchApiRequestDto
    ): Response<WatchApiResponseDto>
}
