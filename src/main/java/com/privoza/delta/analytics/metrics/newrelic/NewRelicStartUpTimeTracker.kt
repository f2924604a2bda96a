/*
 * Measures startup and screen-load durations and sends them as New Relic breadcrumbs, reporting
 * each site location at most once. Callers first record start times, then call a tracking method.
 * The screensTracked set and the start-time fields live in this app-scoped instance, so they
 * persist across screens.
 */
package com.privoza.delta.analytics.metrics.newrelic

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.inject.ApplicationScope
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Inject

@ApplicationScope
class NewRelicStartUpTimeTracker @Inject constructor(
    val newRelicProvider: NewRelicProvider,
    val dateProvider: DateProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) {
    companion object {
        // parameters
        const val START_TIME_ATTR = "appLoadTime"
        const val APP_LAUNCH_ATTR = "appLaunch"
        const val LOAD_TIME_ATTR = "loadTime"
    }

    /**
     * Locations already reported. "Splash" is in the same set, so either tracking method consumes
     * it.
     */
    private val screensTracked = LinkedHashSet<String>()
    /**
     * Set on the first send of appLoadTime; once non-null, that attribute is never added again.
     */
    private var timeStartUpBreadCrumbSent: Long? = null

    private var appStartTime: Long? = null
    private var screenLoadTimeStart: Long? = null

    /**
     * Only the first call counts; later calls keep the original time.
     */
    fun setAppStartTimeBreadCrumb() {
        if (appStartTime == null) {
            appStartTime = dateProvider.currentTimeMillis
        }
    }

    /**
     * Overwritten on every call and never cleared, so a screen with no start call of its own
     * measures from the previous start.
     */
    fun setScreenLoadStart() {
        screenLoadTimeStart = dateProvider.currentTimeMillis
    }

    /**
     * With screen start 1000, app start 200 and now 1600, the first call sends loadTime 600 and
     * appLoadTime 1400. Later locations get only loadTime.
     */
    fun trackStartAndLoadTimeBreadCrumb(siteLocation: String) {
        if (!screensTracked.contains(siteLocation)) {
            screensTracked.add(siteLocation)

            val screLoadTimeStart = screenLoadTimeStart
            val currentTime = dateProvider.currentTimeMillis
            val map = LinkedHashMap<String, Any>()

            screLoadTimeStart?.let {
                val loadTime = currentTime - it
                map[LOAD_TIME_ATTR] = loadTime
            }

            val appStartTime = appStartTime
            val timeStartUpBreadCrumbSent = timeStartUpBreadCrumbSent

            if (appStartTime != null && timeStartUpBreadCrumbSent == null) {
                this.timeStartUpBreadCrumbSent = currentTime
                map[START_TIME_ATTR] = currentTime - appStartTime
            }

            // The location is marked tracked and the startup timestamp is consumed even when
            // tracking is disabled or the map is empty, so neither value is sent later.
            if (frontDoorPlugin.enableBreadCrumbTracking && map.isNotEmpty()) {
                newRelicProvider.recordBreadcrumb(siteLocation, map)
            }
        }
    }

    /**
     * Measures from app start, not from screen start. If appStartTime is null, Splash is still
     * marked tracked and nothing is sent.
     */
    fun sendSplashScreenLoadTime() {
        if (!screensTracked.contains("Splash")) {
            screensTracked.add("Splash")

            appStartTime?.let {
                val newTime = dateProvider.currentTimeMillis
                val loadTime = newTime - it

                val map = LinkedHashMap<String, Any>()
                map[LOAD_TIME_ATTR] = loadTime
                map[APP_LAUNCH_ATTR] = true

                if (frontDoorPlugin.enableBreadCrumbTracking) {
                    newRelicProvider.recordBreadcrumb("Splash", map)
                }
            }
        }
    }
}
