// Stand-in for the Datadog Android SDK (com.datadoghq:dd-sdk-android-*), which the registry does not serve.
// The SDK configuration: client token, environment, variant, service and site; nothing is sent to the site.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

class Configuration internal constructor(
    internal val clientToken: String,
    internal val env: String,
    internal val variant: String,
    internal val service: String?,
    internal val site: DatadogSite
) {

    class Builder @JvmOverloads constructor(
        private val clientToken: String,
        private val env: String,
        private val variant: String = "",
        private val service: String? = null
    ) {
        private var site: DatadogSite = DatadogSite.US1

        fun useSite(site: DatadogSite): Builder {
            this.site = site
            return this
        }

        fun build(): Configuration = Configuration(clientToken, env, variant, service, site)
    }
}
