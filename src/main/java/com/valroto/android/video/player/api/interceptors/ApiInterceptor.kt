/*
 * Adds credential headers to every outgoing request and turns any exception thrown while
 * proceeding into a synthetic 500 response, so callers receive a response instead of an exception.
 */
package com.valroto.android.video.player.api.interceptors

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class ApiInterceptor(
    private val jwtToken: String,
    private val apiKey: String,
    private val userAgent: String?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already has these headers ends
        // up with two values. header replaces any existing user-agent, and a null userAgent leaves
        // it untouched.
        val request = chain.request().newBuilder().run {
            addHeader("x-access-token", jwtToken)
            addHeader("x-api-key", apiKey)
            userAgent?.let { header("user-agent", it) }
            build()
        }
        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.e(
                "APF_ApiInterceptor",
                "${request.url} ${e.message ?: "Exception message is null"}",
            )
            // The fallback response has an empty body, and HTTP_2 is assumed when no connection exists.
            Response.Builder()
                .request(request)
                .protocol(chain.connection()?.protocol() ?: Protocol.HTTP_2)
                .code(500)
                .message(e.message ?: "Exception Message is null, Unknown Error")
                .body("".toResponseBody(null))
                .build()
        }
    }
}
