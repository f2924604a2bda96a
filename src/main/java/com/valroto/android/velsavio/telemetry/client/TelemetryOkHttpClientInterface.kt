package com.valroto.android.velsavio.telemetry.client

import okhttp3.OkHttpClient

/**
 * Lets callers get an OkHttp builder that already carries the telemetry setup. A null argument
 * means the implementation starts from its own builder.
 */
interface TelemetryOkHttpClientInterface {
    /**
     * get a new builder with existing configuration that can change existing information
     * @param builder if passed it builds on top of the builder passed to the function
     * @return the builder for OKHttp
     */
    fun getOkHttpClientBuilder(
        builder: OkHttpClient.Builder? = null,
    ): OkHttpClient.Builder
}
