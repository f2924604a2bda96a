/*
 * Fans each detail screen event out to every reporter in the injected set, so callers depend only
 * on the event interface while each analytics backend applies its own filtering and formatting. An
 * empty set makes every call a no-op.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.analytics.reporter.EventMetricsFacade

import javax.inject.Inject

/**
 * The set holds the reporter subtype, not the event interface, so the facade, which is bound as
 * the event interface, cannot end up injected into its own set.
 */
class DetailScreenMetricsFacade  @Inject constructor(private val reporters: Set<@JvmSuppressWildcards DetailScreenMetricsReporter>) : EventMetricsFacade, DetailScreenMetricsEvent {
    override fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean, hasSeasonOrSeries: Boolean) =
            reporters.forEach { it.onDetailScreenLoaded(detailPageContentSectionData, hasPlaylist, hasSeasonOrSeries) }

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) =
            reporters.forEach { it.onDetailScreenSectionLoaded(detailPageContentSectionMetricsData) }

    override fun onContentShared(sharedContent: ContentShareMetricsData) = reporters.forEach { it.onContentShared(sharedContent) }

    override fun setUpReporters() {}
}
