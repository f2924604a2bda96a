package com.privoza.delta.configuration

import okhttp3.OkHttpClient

/**
 * Hands out builders for the app's OkHttp clients. Each builder starts from one shared client, so
 * every client built from them shares its connection pool and dispatcher.
 */
object OkHttpClientBuilder {

    private val baseClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * A new builder on each call; what a caller sets on it changes no other client.
     */
    @JvmStatic
    fun build(): OkHttpClient.Builder = baseClient.newBuilder()
}
