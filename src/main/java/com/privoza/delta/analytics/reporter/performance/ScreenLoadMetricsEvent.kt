/*
 * Contract for reporting the start, completion and failure of loading a screen.
 */
package com.privoza.delta.analytics.reporter.performance

interface ScreenLoadMetricsEvent {
    fun trackScreenLoadStart(screenLoadStart: ScreenLoadData)

    fun trackScreenLoadComplete(screenLoadComplete: ScreenLoadData)

    fun trackScreenLoadFailure(screenLoadFailure: ScreenLoadData)
}
