/*
 * Declares the suspending POST that sends a batch of analytics events to a tracker, and keeps one
 * replaceable gateway instance for the process.
 */
package com.valroto.android.velsavio.common.analytics.gateway

import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.velsavio.common.http.response.ResponseItem
import okhttp3.OkHttpClient

/**
 * Interface defined for http requests to the analytics trackers.
 */
internal interface HttpGatewayInterface {

    suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        tracker: String,
        events: List<AnalyticsEventRequest>
    ): ResponseItem?

    companion object {
        // A single executor and OkHttpClient are built with the companion and used by the default
        // gateway.
        private val okHttpRequestExecutor = OkHttpRequestExecutor(OkHttpClient())
        private var instance: HttpGatewayInterface = AnalyticsHttpGateway(okHttpRequestExecutor)

        fun get(): HttpGatewayInterface {
            return instance
        }

        // Every later get returns the new instance; nothing restores the default gateway.
        fun set(newInstance: HttpGatewayInterface) {
            this.instance = newInstance
        }
    }
}
