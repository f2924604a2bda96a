// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// An OpenTracing tracer for an SDK instance: spans are built by OpenTracing's no-op tracer and sent nowhere.
package com.datadog.android.trace

import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class AndroidTracer internal constructor(
    val sdkCore: SdkCore
) : Tracer by NoopTracerFactory.create() {

    class Builder @JvmOverloads constructor(private val sdkCore: SdkCore = Datadog.getInstance()) {
        fun build(): AndroidTracer = AndroidTracer(sdkCore)
    }
}
