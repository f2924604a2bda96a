/*
 * Declares one Retrofit endpoint that POSTs a JSON object to /messages/send with a caller-supplied
 * Authorization value, returning the raw response for callers to check.
 */
package com.privoza.campaignforge.api

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface BrazePushNotificationClient {
    @Headers(
        "Content-Type: application/json"
    )
    @POST("/messages/send")
    suspend fun pushNotificationRequest(
        @Header("Authorization") authToken: String,
        @Body request: JsonObject
    ): Response<ResponseBody>
}
