package com.valroto.android.velsavio.telemetry.models

import com.valroto.android.velsavio.telemetry.client.TelemetryOkHttpClientInterface
import interceptor.BaseEvent
import okhttp3.OkHttpClient

class VelsaVioOkHttp: TelemetryOkHttpClientInterface {
    override fun getOkHttpClientBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
        // Adds one BaseEvent interceptor to the caller's builder, or to a new builder when none is
        // given.
        return builder?.addInterceptor(BaseEvent()) ?: OkHttpClient.Builder()
            .addInterceptor(BaseEvent())
    }
}
