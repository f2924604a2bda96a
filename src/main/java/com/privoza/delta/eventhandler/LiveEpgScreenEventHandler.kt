/*
 * Sends live EPG (programme guide) screen analytics through LiveEpgMetricsFacade. Cell taps and
 * detail expansions each build LiveEpgMetricsData with a fixed action type and send it to their
 * own facade event. The schedule screen view is reported both on explicit request and on every
 * return to the foreground.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade

class LiveEpgScreenEventHandler(
    private val liveEpgEventMetricsFacade: LiveEpgMetricsFacade
) : BaseEventHandler() {

    /**
     * A cell tap is always reported with PageActionType.WATCH.
     */
    fun trackWatchEvent(seriesTitle: String?, episodeTitle: String?, isMovieType: Boolean) {
        // Only the watch event carries the movie flag.
        val liveEpgMetricsData = LiveEpgMetricsData(PageActionType.WATCH, seriesTitle, episodeTitle, isMovieType)
        liveEpgEventMetricsFacade.trackEpgCellTapped(liveEpgMetricsData)
    }

    /**
     * A detail expand is always reported with PageActionType.EXPAND.
     */
    fun onEpgDetailExpand(seriesTitle: String?, episodeTitle: String?) {
        val liveEpgMetricsData = LiveEpgMetricsData(PageActionType.EXPAND, seriesTitle, episodeTitle)
        // The expand event passes no movie flag, so LiveEpgMetricsData uses whatever its fourth
        // parameter defaults to.
        liveEpgEventMetricsFacade.trackEpgDetailExpand(liveEpgMetricsData)
    }

    fun trackLiveEpgView() {
        liveEpgEventMetricsFacade.trackScreenLiveTvSectionSchedule()
    }

    /**
     * super.onForeground runs first, then the same schedule-view event as trackLiveEpgView is
     * sent, so each foreground sends one schedule view.
     */
    override fun onForeground() {
        super.onForeground()
        liveEpgEventMetricsFacade.trackScreenLiveTvSectionSchedule()
    }
}
