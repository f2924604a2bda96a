/*
 * Reports that the EPG detail on the live player screen was expanded. It packs the series and
 * episode titles with the EXPAND action into one metrics record and hands it to the injected live
 * EPG facade.
 */
package com.privoza.delta.videoplayer.eventhandler

import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import javax.inject.Inject

class LivePlayerScreenEventHandler @Inject constructor(
    private val liveEpgEventMetricsFacade: LiveEpgMetricsFacade
) {
    fun onEpgDetailExpand(seriesTitle: String?, episodeTitle: String?) {
        // Either title may be null; both are passed through unchanged.
        val data = LiveEpgMetricsData(actionType = PageActionType.EXPAND, episodeTitle = episodeTitle, seriesTitle = seriesTitle)
        liveEpgEventMetricsFacade.trackEpgDetailExpand(data = data)
    }
}
