/*
 * Start and expiry callbacks for a preview pass, implemented by the facade and by reporters.
 */
package com.privoza.delta.analytics.reporter.torlerio

import com.privoza.delta.analytics.model.TorleRioMetricsData

interface TorleRioMetricsEvent {

    fun trackTorleRioStarted(torleRioMetricsData: TorleRioMetricsData)

    fun trackTorleRioExpired(torleRioMetricsData: TorleRioMetricsData)

}
