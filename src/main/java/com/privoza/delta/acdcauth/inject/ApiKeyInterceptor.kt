package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AuthParameters
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the ACDC API key with every request; without a key the request goes out unchanged.
 */
class ApiKeyInterceptor(private val acdcApi: AcdcApi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = acdcApi.apiKey ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header(AuthParameters.API_KEY, apiKey)
                .build()
        )
    }
}
