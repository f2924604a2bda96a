// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-okhttp), which the registry does not serve.
// Passes each request through unchanged: no trace headers are added and no RUM resource is reported.
package com.datadog.android.okhttp

import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
