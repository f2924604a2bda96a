package com.privoza.delta.analytics.reporter.startup

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider
import java.util.Locale

/**
 * Reports user-facing ("active") app startup metrics to NewRelic
 *
 * @param provider provider instance to be used for event tracking
 */
class NewRelicStartupMetricsReporter(private val provider: NewRelicProvider) : StartupMetricsReporter {

    override fun trackEventAppForeground() {
        provider.trackEvent("app", "LAUNCH")
    }

    override fun trackEventFirstScreenLoadingStart() {
        provider.trackEvent("app", "LAUNCH_SCREEN_LOADING_START")
    }

    override fun trackEventFirstScreenLoadingFinish(screenName: String) {
        // Upper-cases with Locale.ROOT so the action name doesn't depend on device locale; "home"
        // gives "HOME_SCREEN_LOADING_COMPLETE".
        provider.trackEvent("app", "${screenName.uppercase(Locale.ROOT)}_SCREEN_LOADING_COMPLETE")
    }
}
