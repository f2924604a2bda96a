/*
 * Declares a coroutine-based POST of a batch of events to a URL with an API key. It also keeps a
 * replaceable shared instance built from one OkHttp client and one header factory, all created
 * when the companion loads.
 */
package com.valroto.android.velsavio.common.newrelic

import com.valroto.android.velsavio.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Interface defined for http requests to New Relic.
 * Module: Common
 */
internal interface NewRelicGateway {

    suspend fun createHttpPostRequest(url: String, apiKey: String, events: List<NewRelicEventRequest>): ResponseItem?

    companion object {
        // Only COMPATIBLE_TLS is allowed, so this client refuses cleartext http URLs.
        private val okHttpClient = OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
            .build()
        private val okHttpRequestExecutor = OkHttpRequestExecutor(okHttpClient)
        private val newRelicHeaderFactory = NewRelicHeaderFactory()
        private var instance: NewRelicGateway =
            NewRelicHttpGateway(okHttpRequestExecutor, newRelicHeaderFactory)
        fun get(): NewRelicGateway {
            return instance
        }

        // Swaps the shared instance with no synchronization; get returns whatever was last set.
        fun set(newInstance: NewRelicGateway) {
            this.instance = newInstance
        }
    }
}
