/*
 * Builds the Retrofit DmaApiService used for DMA blackout requests on an OkHttp client with
 * 60-second connect and read timeouts, Gson conversion and RxJava2 call adapters. When
 * interceptors are enabled, a location interceptor is added only if the location gating feature
 * flag is on, and every request then gets the API key header. getApiKey supplies that key from the
 * config for the content service, and callers pass it into buildDmaApiService.
 */
package com.privoza.delta.network.blackoutdma.network

import android.content.Context

import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.network.LocationInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creation of the DMA BlackOut Client
 */

class DmaBlackoutRestClient {

    companion object {
        private const val BASE_URL = "https://config.service.example/"

        private const val TIME_OUT_IN_SECOND = 60L

        private const val API_KEY = "x-api-key"
        private const val CONTENT = "content"

        @JvmStatic
        fun buildDmaApiService(applicationContext: Context, apiKey: String,
                               enabledInterceptor: Boolean): DmaApiService {

            val builder = OkHttpClientBuilder.build()
            val httpBuilder = builder.connectTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)

            val featureFlagReader = applicationContext.cmsComponent.getFeatureFlagReader()

            if (enabledInterceptor) {
                // Add interceptors responsible for network traffic management
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
                    // OkHttp runs interceptors in the order they were added, so this one sees each
                    // request before the API key header is added.
                    httpBuilder.addInterceptor(LocationInterceptor(applicationContext))
                }

                // Copies each outgoing request and adds the x-api-key header with the given
                // apiKey.
                httpBuilder.addInterceptor(object: Interceptor{
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val builder = chain.request().newBuilder()
                        builder.addHeader(API_KEY, apiKey)
                        return chain.proceed(builder.build())
                }
            })
            }

            val client = httpBuilder.build()

            // With enabledInterceptor false, the client sends requests without the API key header
            // or the location interceptor.
            return Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DmaApiService::class.java)
        }

        @JvmStatic
        fun getApiKey(context: Context, config: DcgConfig): String {
            return ApiKeyProvider(config, context).getApiKey(CONTENT)
        }
    }
}
