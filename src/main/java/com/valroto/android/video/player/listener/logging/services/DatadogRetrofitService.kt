/*
 * Holds one lazily built Retrofit client for the Datadog log intake host with Moshi JSON
 * conversion, and exposes the DatadogApiService created from it.
 */
package com.valroto.android.video.player.listener.logging.services

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object DatadogRetrofitService {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build one
     * instance.
     */
    private val retrofitService: Retrofit by lazy {
        Retrofit.Builder()
            .client(OkHttpClient.Builder().build())
            .baseUrl("https://http-intake.logs.datadoghq.com/")
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    val datadogApiService: DatadogApiService by lazy {
        retrofitService.create(DatadogApiService::class.java)
    }

    val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }
}
