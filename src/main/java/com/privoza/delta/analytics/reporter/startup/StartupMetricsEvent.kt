/*
 * Contract for the three app startup timing events.
 */
package com.privoza.delta.analytics.reporter.startup

interface StartupMetricsEvent {
    fun trackEventAppForeground()

    fun trackEventFirstScreenLoadingStart()

    fun trackEventFirstScreenLoadingFinish(screenName: String)
}
