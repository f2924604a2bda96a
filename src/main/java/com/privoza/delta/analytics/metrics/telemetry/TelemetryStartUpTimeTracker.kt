/*
 * Measures how long the app and each screen take to appear and reports the results as screen
 * breadcrumbs through the telemetry provider. Callers record start times with
 * setAppStartTimeBreadCrumb and setScreenLoadStart. When a screen is shown they call
 * trackStartAndLoadTimeBreadCrumb or sendSplashScreenLoadTime, which read the current time from
 * dateProvider. The nullable timestamps and the screensTracked set let each site location report
 * at most once per instance. Nothing is sent unless frontDoorPlugin.enableBreadCrumbTracking is
 * on.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import javax.inject.Inject

@ApplicationScope
class TelemetryStartUpTimeTracker @Inject constructor(
    val telemetryProvider: TelemetryProvider,
    val dateProvider: DateProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) {
    private var appStartTime: Long? = null
    private var screenLoadTimeStart: Long? = null
    private var timeStartUpBreadCrumbSent: Long? = null
    private var screensTracked = mutableSetOf<String>()

    fun setAppStartTimeBreadCrumb() {
        // Only the first call is kept, so later calls cannot move the app start time forward.
        if (appStartTime == null) {
            appStartTime = dateProvider.currentTimeMillis
        }
    }

    fun setScreenLoadStart() {
        // This value is overwritten on every call and never cleared, so a screen tracked without a
        // fresh call measures from the previous start.
        screenLoadTimeStart = dateProvider.currentTimeMillis
    }

    fun trackStartAndLoadTimeBreadCrumb(siteLocation: String) {
        // The location is marked as tracked before anything is sent, so it stays skipped even when
        // nothing was recorded or tracking was off.
        if (screensTracked.contains(siteLocation)) return
        screensTracked.add(siteLocation)

        val start = screenLoadTimeStart
        val end = dateProvider.currentTimeMillis
        val screenAttributes = mutableMapOf<String, Any>()

        if (start != null) {
            val loadTime = end - start
            screenAttributes[LOAD_TIME_ATTR] = loadTime
        }

        // The app start-up time is only reported once, with the first tracked screen
        val appStart = appStartTime
        // For example, app start 1000, screen start 1500 and first screen tracked at 2300 give
        // loadTime 800 and appLoadTime 1300; later screens carry only loadTime.
        if (appStart != null && timeStartUpBreadCrumbSent == null) {
            timeStartUpBreadCrumbSent = end
            val startupTime = (end - appStart)
            screenAttributes[START_TIME_ATTR] = startupTime
        }
        // When neither start time is set, the map is empty and no screen is recorded.
        if (frontDoorPlugin.enableBreadCrumbTracking && screenAttributes.isNotEmpty()) {
            telemetryProvider.recordScreen(
                verbosity = VelsaVioVerbosity.VERBOSE,
                siteLocation = siteLocation,
                attributes = screenAttributes
            )
        }
    }

    fun sendSplashScreenLoadTime() {
        // This method shares the "Splash" key with trackStartAndLoadTimeBreadCrumb, so only one of
        // the two reports it; because it leaves timeStartUpBreadCrumbSent unset, appLoadTime still
        // goes out with the next screen.
        if (screensTracked.contains("Splash")) return
        screensTracked.add("Splash")
        appStartTime?.let {
            val end = dateProvider.currentTimeMillis
            val startupTime = (end - it)
            val screenAttributes = mutableMapOf<String, Any>()
            screenAttributes.apply {
                this[LOAD_TIME_ATTR] = startupTime
                this[APP_LAUNCH_ATTR] = true
            }
            if (frontDoorPlugin.enableBreadCrumbTracking) {
                telemetryProvider.recordScreen(
                    verbosity = VelsaVioVerbosity.VERBOSE,
                    siteLocation = "Splash",
                    attributes = screenAttributes
                )
            }
        }
    }

    companion object {
        const val LOAD_TIME_ATTR = "loadTime"
        const val START_TIME_ATTR = "appLoadTime"
        const val APP_LAUNCH_ATTR = "appLaunch"
    }
}
