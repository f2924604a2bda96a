/*
 * Retrofit endpoint that posts one log body to Datadog's v2 logs path with the API key header.
 */
package com.valroto.android.video.player.listener.logging.services

import com.valroto.android.video.player.listener.logging.dtos.network.request.DatadogLogRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface DatadogApiService {

    /**
     * Returning Response lets callers check the status rather than catch an exception on non-2xx
     * replies.
     */
    @POST("/api/v2/logs")
    suspend fun sendLog(
        @Header("DD-API-KEY") apiKey: String,
        @Body datadogLogRequestDto: DatadogLogRequestDto
    ): Response<Any>
}
