/*
 * Reports preview-pass start and expiry to the metrics reporter, with the length converted from
 * seconds to whole minutes.
 */
package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.analytics.model.TorleRioMetricsData
import com.privoza.delta.analytics.reporter.torlerio.TorleRioMetricsEvent
import java.util.concurrent.TimeUnit

class TorleRioEventHandler(private val metricsFacade: TorleRioMetricsEvent){

    fun onTorleRioStarted(torleRioLengthInSeconds: Long = 0){
        // toMinutes truncates, so 119 seconds is reported as 1 minute, and the default of 0 is
        // reported as 0.
        metricsFacade.trackTorleRioStarted(
                TorleRioMetricsData(torleRioLength = TimeUnit.SECONDS.toMinutes(torleRioLengthInSeconds), event = "Preview Pass Started")
        )
    }

    fun onTorleRioExpired(torleRioLengthInSeconds: Long = 0) {
        metricsFacade.trackTorleRioExpired(
                TorleRioMetricsData(torleRioLength = TimeUnit.SECONDS.toMinutes(torleRioLengthInSeconds), event = "Preview Pass Expired")
        )
    }
}
