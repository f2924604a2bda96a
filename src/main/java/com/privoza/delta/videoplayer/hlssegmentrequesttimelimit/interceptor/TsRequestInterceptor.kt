/*
 * An OkHttp interceptor that gives a read timeout of the configured number of seconds to requests
 * whose URL passes TsRequestFilter. Other requests go through unchanged, and so does every request
 * when the configured value equals C.TIME_UNSET.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.interceptor

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.filter.TsRequestFilter
import com.google.android.exoplayer2.C

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class TsRequestInterceptor(private val tsSegmentRequestTimeoutInSeconds: Long): Interceptor {
    private val tsRequestFilter = TsRequestFilter()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val isTimeLimitNotEnabled = C.TIME_UNSET == tsSegmentRequestTimeoutInSeconds
        // withReadTimeout changes only this call's chain, so the client's own timeout still
        // applies to every other request.
        val response = if (tsRequestFilter.isUrlForTsSegments(url) && !isTimeLimitNotEnabled) {
            chain
                    .withReadTimeout(tsSegmentRequestTimeoutInSeconds.toInt(), TimeUnit.SECONDS)
                    .proceed(request)
        } else {
            chain.proceed(request)
        }
        return response
    }
}
