// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// The Datadog sites an SDK instance can be configured for; nothing is sent to any of them here.
package com.datadog.android

enum class DatadogSite {
    US1,
    US3,
    US5,
    EU1,
    US1_FED
}
