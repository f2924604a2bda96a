package com.privoza.delta.authentication.torlerio

import com.privoza.delta.analytics.reporter.torlerio.TorleRioMetricsFacade
import com.privoza.delta.authentication.eventhandler.TorleRioEventHandler

/**
 * Set as the facade's TorleRioListener: each started preview pass countdown is reported with the
 * pass length the facade holds (seconds, reported in minutes).
 */
class TorleRioAnalyticsSender(private val torleRioFacade: TorleRioFacade) : TorleRioFacade.TorleRioListener {

    private val torleRioEventHandler = TorleRioEventHandler(TorleRioMetricsFacade())

    override fun onTorleRioStarted() {
        torleRioEventHandler.onTorleRioStarted(torleRioFacade.torleRioTime)
    }
}
