package com.valroto.android.velsavio.telemetry.models

import com.datadog.android.okhttp.DatadogInterceptor
import com.valroto.android.velsavio.telemetry.client.TelemetryOkHttpClientInterface
import okhttp3.OkHttpClient

class VelsaVioOkHttp: TelemetryOkHttpClientInterface {
    override fun getOkHttpClientBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
        // Adds one DatadogInterceptor to the caller's builder, or to a new builder when none is
        // given.
        return builder?.addInterceptor(DatadogInterceptor()) ?: OkHttpClient.Builder()
            .addInterceptor(DatadogInterceptor())
    }
}
