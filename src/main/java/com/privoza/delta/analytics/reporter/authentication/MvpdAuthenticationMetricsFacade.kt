/*
 * Fans each authentication event out to a list of reporters, calling them in list order with the
 * same data object. The reporters come from one of two constructors. The primary constructor
 * defaults to an empty list, in which case every call does nothing. The Boolean constructor builds
 * a Segment reporter and a New Relic reporter that share the same SharedAnalyticsData. The facade
 * keeps no state beyond that list.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData

/**
 * This facade object coordinates calls to all Mvpd reporters. For the time being instantiation
 * of mvpd reporters are handled by this object.
 */
class MvpdAuthenticationMetricsFacade(private var reporters: List<MvpdAuthenticationMetricsReporter> = listOf()) : MvpdAuthenticationMetricsEvent {

    /**
     * Builds the default two-reporter list; the flag only reaches the Segment reporter.
     */
    constructor(isD2CBuild: Boolean) : this(getReporterList(isD2CBuild))

    override fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        // Reporters run in list order; an exception from one ends the loop, so later reporters
        // miss that event.
        reporters.forEach {
            it.trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData)
        }
    }

    override fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        reporters.forEach {
            it.trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData)
        }
    }

    override fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData) {
        reporters.forEach {
            it.onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData)
        }
    }

    override fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData) {
        reporters.forEach {
            it.onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData)
        }
    }

    override fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData) {
        reporters.forEach {
            it.onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData)
        }
    }

    override fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        reporters.forEach {
            it.onEventAuthenticationStarted(mvpdAuthenticationMetricsData)
        }
    }

    /**
     * A null id is passed to each reporter unchanged.
     */
    override fun onEventMvpdAuthentication(mvpdId: String?) {
        reporters.forEach {
            it.onEventMvpdAuthentication(mvpdId)
        }
    }

    companion object {
        private final fun getReporterList(isD2CBuild: Boolean): List<MvpdAuthenticationMetricsReporter> {
            // Both reporters receive this same object, and the New Relic reporter writes
            // providerId into it.
            val sharedData = SharedAnalyticsData

            // With this order, Segment handles each event before New Relic does.
            return listOf(
                SegmentMvpdAuthenticationMetricsReporter(isD2CBuild, provideAnalyticsFacade(), sharedData),
                NewRelicMvpdAuthenticationMetricsReporter(sharedData)
            )
        }
    }
}
