// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Configuration of the Trace feature; there is no traces endpoint to configure here.
package com.datadog.android.trace

class TraceConfiguration internal constructor() {

    class Builder {
        fun build(): TraceConfiguration = TraceConfiguration()
    }
}
