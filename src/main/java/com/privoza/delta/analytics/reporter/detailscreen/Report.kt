/*
 * Builds Segment screen and event payloads for detail pages and passes them to the Segment
 * wrapper. Each track method derives page name, content levels and page type strings from the
 * optional detail page data, then adds collection and, for sections, personality properties. Null
 * data still produces a tracked call, with fallback or null values.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.network.model.shared.CategoryType
import com.segment.analytics.Properties

import javax.inject.Inject

class Report @Inject constructor(private val segmentWrapper: SegmentWrapper) {
    /**
     * Page name starts as "no page name" and is replaced only when both page type and title exist.
     * Type "movie" with title "X" gives name and levels 3 and 4 "delta:android:detail:movie:X",
     * level 2 "delta:android:detail:movie" and page type "delta:movie:landing". Type without title
     * fills level 2 and page type only.
     */
    fun trackScreenDetailPageDefaultState(detailPageData: DetailPageContentSectionMetricsData?) {
        val detailPageType = detailPageData?.detailPageType
        val pageTitle = detailPageData?.detailPageTitle

        var pageTitleWebTrends: String? = null
        var pageTitleOmniture: String? = "no page name"
        var productVersionWebTrends: String? = null
        var productVersionOmniture: String? = null

        detailPageType?.let {
            productVersionWebTrends = "delta:android:detail:$it"
            val productMobileVersion = "delta:$it:landing"
            productVersionOmniture = productMobileVersion

            // The inner it is the title; the outer type is referenced by name because the inner
            // lambda shadows it.
            pageTitle?.let {
                pageTitleOmniture = "delta:android:detail:$detailPageType:$it"
                pageTitleWebTrends = "delta:android:detail:$detailPageType:$it"
            }
        }

        segmentWrapper.doTrackScreen("Detail Page Default State",
                Properties().apply {
                    setCommonScreenProperties(CommonSegmentScreenPropertiesMetricsData(
                            pageName = pageTitleOmniture,
                            pageContentLevel1 = "delta:android:detail",
                            pageContentLevel2 = productVersionWebTrends,
                            pageContentLevel3 = pageTitleWebTrends,
                            pageContentLevel4 = pageTitleWebTrends,
                            pageType = productVersionOmniture)
                    )
                    // Collection values come straight from the data and are null when the data is
                    // null.
                    setSegmentProperty("page_collection_title", detailPageData?.collectionTitle)
                    setSegmentProperty("page_collection_type", detailPageData?.collectionType)
                }
        )
    }

    /**
     * Sends a "Share" event, not a screen view, carrying what was shared and how.
     */
    fun trackContentShared(sharedContent: ContentShareMetricsData) {
        segmentWrapper.doTrackEvent(
                "Share", Properties().apply {
                    setSegmentProperty("page_content_shared", sharedContent.pageContentShared)
                    setSegmentProperty("page_share_method", sharedContent.pageShareMethod)
                }
        )
    }

    /**
     * All values stay null when the data is null. Otherwise null fields are formatted as "null"
     * text. Type "series", title "Y", menu "Episodes" gives name and level 4
     * "delta:android:detail:series:Y:Episodes", level 2 "delta:android:detail:series", level 3
     * "delta:android:detail:series:Y" and page type "detail:series:playlist-detail".
     */
    fun trackScreenDetailContentSection(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        var detailPageTitle: String? = null
        var pageNameOmniture: String? = null
        var pageTitleWebTrends: String? = null
        var productVersionOmniture: String? = null
        var productVersionWebTrends: String? = null
        var pageCollectionTitle: String? = null
        var pageCollectionType: String? = null
        var pageContentPersonality: String? = null

        detailPageContentSectionMetricsData?.let {
            pageNameOmniture = "delta:android:detail:%s:%s:%s".format(
                    it.detailPageType,
                    it.detailPageTitle,
                    it.menuItemTitle
            )
            productVersionWebTrends = "delta:android:detail:%s".format(it.detailPageType)
            pageTitleWebTrends = "delta:android:detail:%s:%s".format(
                    it.detailPageType,
                    it.detailPageTitle
            )
            productVersionOmniture = "detail:%s:playlist-detail".format(it.detailPageType)


            pageCollectionTitle = it.collectionTitle

            pageCollectionType = it.collectionType

            // Personality pages report their first category tag
            pageContentPersonality = (CategoryType.getCategoryTypeFrom(it.categoryType) == CategoryType.PERSONALITY)
                    .takeIf { it }?.run {
                        // Inside run the receiver is the Boolean, so it still refers to the
                        // section data. A null or empty tag list gives null, as does any category
                        // other than personality.
                        it.categoryTags?.firstOrNull()
                    }

            // Level 4 reuses the full page name including the menu item, unlike the default state,
            // where level 4 repeats level 3.
            detailPageTitle = pageNameOmniture
        }

        segmentWrapper.doTrackScreen("Detail Page Menu Item",
                Properties().apply {
                    setCommonScreenProperties(CommonSegmentScreenPropertiesMetricsData(
                            pageName = pageNameOmniture,
                            pageContentLevel1 = "delta:android:detail",
                            pageContentLevel2 = productVersionWebTrends,
                            pageContentLevel3 = pageTitleWebTrends,
                            pageContentLevel4 = detailPageTitle,
                            pageType = productVersionOmniture
                    ))
                    setSegmentProperty("page_collection_title", pageCollectionTitle)
                    setSegmentProperty("page_collection_type", pageCollectionType)
                    setSegmentProperty("page_content_personality", pageContentPersonality)
                }
        )
    }
}
