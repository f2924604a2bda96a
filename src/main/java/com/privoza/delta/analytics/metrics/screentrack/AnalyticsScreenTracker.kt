/*
 * Contract for screen trackers: record views, interactions and view exits, then pause or stop
 * tracking.
 */
package com.privoza.delta.analytics.metrics.screentrack

interface AnalyticsScreenTracker {

    fun trackView(screen: String, pageName: String)

    fun trackUserInteraction()

    fun trackUserLeaveView(viewId: String)

    fun pauseTracker()

    fun stopTracker()
}
