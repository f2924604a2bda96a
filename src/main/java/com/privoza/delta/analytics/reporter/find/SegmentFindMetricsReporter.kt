/*
 * Sends Find section events to Segment. The three screen methods build
 * CommonSegmentScreenPropertiesMetricsData from fixed colon-separated ids, copy it into Properties
 * with setCommonScreenProperties and call doTrackScreen. The four interaction methods fill
 * Properties under snake_case keys and call doTrackEvent. Each call builds its own Properties
 * object, so nothing is shared between calls.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.BrowseItemSelectedMetricsData
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.segment.analytics.Properties

import javax.inject.Inject

class SegmentFindMetricsReporter @Inject constructor(
    private val segmentWrapper: SegmentWrapper
) : FindMetricsReporter {

    override fun trackScreenFindSectionLanding() {
        // Six positional strings whose roles follow the constructor order: the landing id fills
        // four slots, the section prefix one, and the page type the last.
        val data = CommonSegmentScreenPropertiesMetricsData(
            "delta:android:find:landing",
            "delta:android:find",
            "delta:android:find:landing",
            "delta:android:find:landing",
            "delta:android:find:landing",
            "find:section-front"
        )

        val properties = Properties()
        properties.setCommonScreenProperties(data)

        segmentWrapper.doTrackScreen("Find Section Landing", properties)
    }

    override fun trackScreenFindSectionSearch() {
        // Same slot layout as the landing screen, with search ids and the find:search page type.
        val data = CommonSegmentScreenPropertiesMetricsData(
            "delta:android:find:search",
            "delta:android:find",
            "delta:android:find:search",
            "delta:android:find:search",
            "delta:android:find:search",
            "find:search"
        )

        val properties = Properties()
        properties.setCommonScreenProperties(data)

        segmentWrapper.doTrackScreen("Find Section Search", properties)
    }

    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) {
        // A null title becomes an empty string, so the id ends with a bare colon,
        // "delta:android:find:browse:". A title of "Movies" gives
        // "delta:android:find:browse:Movies".
        val sectionPageTitle: String = findSectionMetricsData.sectionPageTitle.orEmpty()
        val urlCurrent = String.format("delta:android:find:browse:%s", sectionPageTitle)
        // Built from the same format and title, this value always equals urlCurrent.
        val urlPrevious = String.format("delta:android:find:browse:%s", sectionPageTitle)

        // The third slot keeps the fixed browse id, while the title-specific ids fill the first,
        // fourth and fifth.
        val data = CommonSegmentScreenPropertiesMetricsData(
            urlCurrent,
            "delta:android:find",
            "delta:android:find:browse",
            urlPrevious,
            urlPrevious,
            "find:browse"
        )

        val properties = Properties()
        properties.setCommonScreenProperties(data)

        segmentWrapper.doTrackScreen("Find Section Browse", properties)
    }

    /**
     * Sent with an empty property map; only the event name is recorded.
     */
    override fun trackSearchStart() {
        val properties = Properties()
        segmentWrapper.doTrackEvent("Search Started", properties)
    }

    /**
     * Copies the item, category and filter titles under page_* keys.
     */
    override fun trackBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        val properties = Properties()

        properties.setSegmentProperty(
            "page_item_title",
            browseItemSelectedMetricsData.itemTitle
        )
        properties.setSegmentProperty(
            "page_category_title",
            browseItemSelectedMetricsData.categoryTitle
        )
        properties.setSegmentProperty(
            "page_filter_title",
            browseItemSelectedMetricsData.filterTitle
        )

        segmentWrapper.doTrackEvent("Browse Item Selected", properties)
    }

    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) {
        val properties = Properties()
        properties.setSegmentProperty("page_search_term", searchCompletedData.searchTerm)
        // The count is sent even when it is 0, so a search with no hits is still recorded.
        properties.setSegmentProperty(
            "page_num_search_results",
            searchCompletedData.numOfResults
        )

        segmentWrapper.doTrackEvent("Search Completed", properties)
    }

    /**
     * Uses the same term and count keys as Search Completed, plus item and category titles, but no
     * filter title as browse selection has.
     */
    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        val properties = Properties()
        properties.setSegmentProperty(
            "page_search_term",
            searchResultMetricsData.searchTerm
        )
        properties.setSegmentProperty(
            "page_num_search_results",
            searchResultMetricsData.numOfResults
        )
        properties.setSegmentProperty(
            "page_item_title",
            searchResultMetricsData.itemTitle
        )
        properties.setSegmentProperty(
            "page_category_title",
            searchResultMetricsData.categoryTitle
        )
        segmentWrapper.doTrackEvent("Search Result Selected", properties)
    }
}
