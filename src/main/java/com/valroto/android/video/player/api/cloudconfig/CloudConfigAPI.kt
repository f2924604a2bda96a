/*
 * Retrofit suspend call that GETs v1/config.json and returns it as a CloudConfigBody.
 */
package com.valroto.android.video.player.api.cloudconfig

import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import retrofit2.http.GET

interface CloudConfigAPI {
    @GET("v1/config.json")
    suspend fun getCloudConfig(): CloudConfigBody
}
