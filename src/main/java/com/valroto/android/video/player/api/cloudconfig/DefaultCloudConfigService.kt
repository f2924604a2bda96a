/*
 * Fetches the cloud config over HTTP through Retrofit, using an OkHttp client with no response
 * cache and Moshi to decode the body. getCloudConfigBody blocks the calling thread until the
 * request finishes.
 */
package com.valroto.android.video.player.api.cloudconfig

import com.valroto.android.video.player.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.cloudconfig.CloudConfigService
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal open class DefaultCloudConfigService : CloudConfigService {

    private val moshi = Moshi.Builder().build()

    private val client = OkHttpClient.Builder().cache(null).build()

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://config.videoplayer.example/shared/player/afp/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
        .create(CloudConfigAPI::class.java)

    /**
     * A non-2xx response yields a default CloudConfigBody; other failures, such as network errors,
     * propagate to the caller.
     */
    override fun getCloudConfigBody(): CloudConfigBody = runBlocking {
        try {
            retrofit.getCloudConfig()
        } catch (e: HttpException) {
            println(e)
            CloudConfigBody()
        }
    }
}
