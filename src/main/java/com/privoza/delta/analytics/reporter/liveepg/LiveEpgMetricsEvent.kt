/*
 * The three live EPG analytics calls: schedule screen view, cell tap and detail expansion.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.model.LiveEpgMetricsData

interface LiveEpgMetricsEvent {

    fun trackScreenLiveTvSectionSchedule()

    fun trackLiveEpgCellTapped(data: LiveEpgMetricsData)

    fun trackLiveEpgDetailExpand(data: LiveEpgMetricsData)

}
