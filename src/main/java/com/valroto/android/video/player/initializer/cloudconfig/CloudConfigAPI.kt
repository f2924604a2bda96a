/*
 * Retrofit suspend endpoints fetch two JSON config files into the same body type, returning the
 * raw Response so callers must check the HTTP status themselves.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import retrofit2.Response
import retrofit2.http.GET

interface CloudConfigAPI {
    @GET("v11/config.json")
    suspend fun getCloudConfig(): Response<CloudConfigBody>

    @GET("v1.json")
    suspend fun getVenuCloudConfig(): Response<CloudConfigBody>
}
