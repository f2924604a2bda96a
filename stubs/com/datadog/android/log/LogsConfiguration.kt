// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// Configuration of the Logs feature; there is no logs endpoint to configure here.
package com.datadog.android.log

class LogsConfiguration internal constructor() {

    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}
