/*
 * Keeps the provider id in a shared AnalyticsDataProvider in step with authentication state, and
 * sends nothing itself. Completion stores the provider id from the completion data and logout sets
 * it to null; every other event is a no-op. Anything reading providerId from the same provider
 * sees the id from the last completion until a logout.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData

class NewRelicMvpdAuthenticationMetricsReporter(private val analyticsDataProvider: AnalyticsDataProvider) : MvpdAuthenticationMetricsReporter {

    override fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) { }

    override fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) { }

    override fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData) { }

    override fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData) {
        // Cleared whatever provider the logout data names.
        analyticsDataProvider.providerId = null
    }

    override fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData) {
        // Overwrites any id left by an earlier completion that had no logout in between.
        analyticsDataProvider.providerId = mvpdAuthenticationCompletionMetricsData.mvpdProviderId
    }

    override fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) { }

    override fun onEventMvpdAuthentication(mvpdId: String?) { }
}
