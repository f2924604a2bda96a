package app.preview.metrics

import app.metrics.TorleRioMetricsData
import app.metrics3.TorleRioListener
import java.util.concurrent.TimeUnit

/**
 * Reports preview pass start and expiry, with the pass length converted from seconds to minutes.
 */
class TorleRioMetricsReporter(
    private val metricsFacade: TorleRioListener
) {

    /**
     * toMinutes truncates, so 90 seconds is reported as 1 minute and anything under 60 seconds as
     * 0.
     */
    fun trackPassExpired(torleRioLength: Long) {
        TorleRioMetricsData(
            TimeUnit.SECONDS.toMinutes(torleRioLength),
            "Preview Pass Expired").let { metricsFacade.onPassExpired(it) }
    }

    /**
     * The same truncation applies here, so 119 seconds is reported as 1 minute.
     */
    fun trackPassStarted(torleRioLength: Long) {
        TorleRioMetricsData(
            TimeUnit.SECONDS.toMinutes(torleRioLength),
            "Preview Pass Started").let { metricsFacade.onPassStarted(it) }
    }
}
