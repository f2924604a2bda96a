/*
 * Holds one Retrofit instance built by initialize and creates WatchApiService proxies from it.
 * initialize must run first, or getWatchService throws UninitializedPropertyAccessException;
 * calling it again replaces the instance.
 */
package com.valroto.android.video.player.api.services

import com.valroto.android.video.player.api.interceptors.ApiInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    private lateinit var retrofitService: Retrofit

    fun getWatchService(): WatchApiService {
        return retrofitService.create(WatchApiService::class.java)
    }

    fun initialize(baseUrl: String, jwtAccessToken: String, apiKey: String, userAgent: String?) {
        val retrofitClientBuilder = OkHttpClient.Builder().apply {
            // Every request through this client passes ApiInterceptor, built from the token, key
            // and optional user agent.
            addInterceptor(ApiInterceptor(jwtAccessToken, apiKey, userAgent))
        }

        val okHttpClient = retrofitClientBuilder.build()
        val retrofitInstance = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofitService = retrofitInstance
    }
}
