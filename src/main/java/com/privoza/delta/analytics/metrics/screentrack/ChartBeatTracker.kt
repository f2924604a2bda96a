/*
 * Forwards screen views and user activity to the Chartbeat SDK when the front-door flag enables
 * it. Setup is launched on an IO coroutine in the constructor and is not awaited, so construction
 * returns before setup ends. The three track methods recheck the flag on every call. Pause and
 * stop call the SDK regardless of the flag.
 */
package com.privoza.delta.analytics.metrics.screentrack

import android.app.Application

import com.chartbeat.androidsdk.Tracker
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.KeyRing

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartBeatTracker @Inject constructor(
    private val frontDoorPlugin: FrontDoorPlugin,
    keyRing: KeyRing,
    private val application: Application
) : AnalyticsScreenTracker {

    init {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            // The flag is read once here; turning it on later does not run setup.
            CoroutineScope(Dispatchers.IO).launch {
                Tracker.setupTracker(keyRing.chartBeatAccountId, keyRing.chartBeatSiteId, application)
            }
        }
    }

    override fun trackView(screen: String, pageName: String) {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            // Example: screen "Home" with page "Top" gives "Home | Top", passed after pageName.
            val screenAndPage = "$screen | $pageName"
            Tracker.trackView(application, pageName, screenAndPage)
        }
    }

    override fun trackUserInteraction() {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            Tracker.userInteracted()
        }
    }

    override fun trackUserLeaveView(viewId: String) {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            Tracker.userLeftView(viewId)
        }
    }

    override fun pauseTracker() {
        Tracker.pauseTracker()
    }

    override fun stopTracker() {
        Tracker.stopTracker()
    }
}
