/*
 * Measures page and app load durations from Clock2 millisecond readings and records them as a
 * verbose screen event, but only when EnvironmentSettings.isForced is true. Call markAppStart and
 * markPageStart before trackPageLoad.
 */
package telemetry

import app.epg.items.Clock2
import com.privoza.delta.common.EnvironmentSettings
import loglevel.LogLevel

internal class PageLoadTimer(
    private val telemetryProvider: TelemetryProvider,
    private val dateProvider: Clock2,
    private val frontDoorPlugin: EnvironmentSettings
) {
    private var appStartTime: Long? = null
    private var appLoadTime: Long? = null

    private var pageStartTime: Long? = null
    private val trackedSites = mutableSetOf<String>()

    companion object

    fun markAppStart() {
        // Keeps the first start time; later calls are ignored.
        if (appStartTime == null) appStartTime = dateProvider.timeMillis
    }

    fun markPageStart() {
        pageStartTime = dateProvider.timeMillis
    }

    fun trackPageLoad(siteLocation: String) {
        if (siteLocation in trackedSites) return // each site is tracked only once
        trackedSites += siteLocation

        val startTime = pageStartTime

        dateProvider.timeMillis.let { now ->
            val timings = mutableMapOf<String, Long>()
            // Example: page start 1000, now 1500 gives loadTime 500.
            startTime?.let {
                timings["loadTime"] = now - it
            }
            appStartTime?.let {
                // appLoadTime is reported only on the first tracked page after markAppStart, even
                // when recording is off.
                if (appLoadTime == null) {
                    appLoadTime = now
                    timings["appLoadTime"] = now - it
                }
            }
            if (frontDoorPlugin.isForced && timings.isNotEmpty()) {
                telemetryProvider.recordScreen(
                    LogLevel.VERBOSE,
                    siteLocation,
                    timings
                )
            }
        }
    }
}
