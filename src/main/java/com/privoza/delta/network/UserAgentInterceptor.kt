package com.privoza.delta.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's own user agent on every request, in place of OkHttp's.
 */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgentProvider.getUserAgent())
            .build()
        return chain.proceed(request)
    }
}
