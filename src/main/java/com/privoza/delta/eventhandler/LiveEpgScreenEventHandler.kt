package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import liveepg.LiveEpgEventMetricsFacade
import metricsdata.ActionType
import app.metrics.LiveEpgMetricsData

class LiveEpgScreenEventHandler(
    private val liveEpgEventMetricsFacade: LiveEpgEventMetricsFacade
) : BaseEventHandler() {

    /**
     * A cell tap is always reported with ActionType.WATCH.
     */
    fun trackWatchEvent(seriesTitle: String?, episodeTitle: String?, isMovieType: Boolean) {
        val liveEpgMetricsData = LiveEpgMetricsData(ActionType.WATCH, seriesTitle, episodeTitle, isMovieType)
        liveEpgEventMetricsFacade.notifyEpgCellTap(liveEpgMetricsData)
    }

    fun trackLiveEpgView() {
        liveEpgEventMetricsFacade.notifyScheduleViewed()
    }

    /**
     * Each return to foreground reports the schedule as viewed again, in addition to
     * trackLiveEpgView.
     */
    override fun onForeground() {
        super.onForeground()
        liveEpgEventMetricsFacade.notifyScheduleViewed()
    }
}
