package app.metrics3

import app.metrics.TorleRioMetricsData

/**
 * Hears a preview pass starting and expiring.
 */
interface TorleRioListener {
    fun onPassStarted(torleRioMetricsData: TorleRioMetricsData)

    fun onPassExpired(torleRioMetricsData: TorleRioMetricsData)
}
