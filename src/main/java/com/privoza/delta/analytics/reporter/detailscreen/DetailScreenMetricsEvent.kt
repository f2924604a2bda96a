/*
 * Defines the detail screen events: a default-state load, a section (menu item) load and a content
 * share.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData

interface DetailScreenMetricsEvent {
    /**
     * The two flags let an implementation decide whether the default-state view should be reported
     * at all.
     */
    fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?,
                             hasPlaylist: Boolean,
                             hasSeasonOrSeries: Boolean)

    fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?)

    fun onContentShared(sharedContent: ContentShareMetricsData)
}
