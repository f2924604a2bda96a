/*
 * Turns find section events into Segment calls through SegmentWrapper. The landing, search and
 * browse events go to screen() with page data built from a
 * CommonSegmentScreenPropertiesMetricsData. Item selection and the search events go to track()
 * with individually keyed properties. Page strings share the delta:android:find prefix. The
 * landing and search page names equal those TrackerFindReporter and CampaignFindReporter send, so
 * the reporters stay consistent only if they are changed together.
 */
package app.find.analytics

import app.analytics.SegmentWrapper
import app.analytics.putPageProperties
import app.analytics.putPropertyWithDefault
import app.analytics.putStringPropertyWithDefault
import app.metrics.BrowseItemSelectedMetricsData
import app.metrics.CommonSegmentScreenPropertiesMetricsData
import app.metrics.FindSectionMetricsData
import app.metrics.SearchResultMetricsData
import com.segment.analytics.Properties

/**
 * Reports find section events to the segment tracker.
 */
class SegmentFindReporter(
    private val segmentWrapper: SegmentWrapper
) : FindMetricsListener {

    override fun onFindSectionLanding() {
        // For the landing screen, page name, site section, content title and content type are all
        // the same string; only the business unit and page type differ.
        val pageData = CommonSegmentScreenPropertiesMetricsData(
            pageName = "delta:android:find:landing",
            pageBusinessUnit = "delta:android:find",
            siteSection = "delta:android:find:landing",
            contentTitle = "delta:android:find:landing",
            contentType = "delta:android:find:landing",
            pageTypeType = "find:section-front"
        )
        segmentWrapper.screen(
            "Find Section Landing",
            Properties().apply {
                putPageProperties(pageData)
            }
        )
    }

    override fun onFindSectionSearch() {
        // Mirrors the landing data with search in place of landing, including a page type of
        // find:search.
        val pageData = CommonSegmentScreenPropertiesMetricsData(
            pageName = "delta:android:find:search",
            pageBusinessUnit = "delta:android:find",
            siteSection = "delta:android:find:search",
            contentTitle = "delta:android:find:search",
            contentType = "delta:android:find:search",
            pageTypeType = "find:search"
        )
        segmentWrapper.screen(
            "Find Section Search",
            Properties().apply {
                putPageProperties(pageData)
            }
        )
    }

    override fun onFindSectionBrowsed(findSectionMetricsData: FindSectionMetricsData) {
        // The section title, or an empty string when it is null, is appended to a fixed prefix. A
        // title of Movies gives delta:android:find:browse:Movies, and null gives
        // delta:android:find:browse: with a trailing colon.
        val pageName = String.format(
            "delta:android:find:browse:%s",
            findSectionMetricsData.sectionPageTitle ?: ""
        )
        val siteSection = "delta:android:find:browse"
        // Content title and content type reuse the formatted page name, so they also carry the
        // section title.
        val contentTitle = pageName
        val contentType = pageName
        val segmentPageType = "find:browse"

        segmentWrapper.screen(
            "Find Section Browse",
            Properties().apply {
                // These arguments are positional and follow the order pageName, pageBusinessUnit,
                // siteSection, contentTitle, contentType, pageTypeType used by the named calls
                // above. Reordering the constructor parameters would silently swap the values.
                putPageProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName,
                        "delta:android:find",
                        siteSection,
                        contentTitle,
                        contentType,
                        segmentPageType
                    )
                )
            }
        )
    }

    override fun onBrowseItemSelected(browseItemSelectedMetricsData: BrowseItemSelectedMetricsData) {
        segmentWrapper.track(
            "Browse Item Selected",
            Properties().apply {
                // Each of the three titles goes under its own key through the same helper. None is
                // checked here, so how a null is handled is left to putStringPropertyWithDefault.
                putStringPropertyWithDefault(
                    "page_item_title",
                    browseItemSelectedMetricsData.itemTitle
                )
                putStringPropertyWithDefault(
                    "page_category_title",
                    browseItemSelectedMetricsData.categoryTitle
                )
                putStringPropertyWithDefault(
                    "page_filter_title",
                    browseItemSelectedMetricsData.filterTitle
                )
            }
        )
    }

    override fun onSearchStarted() {
        segmentWrapper.track("Search Started", Properties())
    }

    override fun onSearchCompleted(searchCompletedData: SearchCompletedData) {
        segmentWrapper.track(
            "Search Completed",
            Properties().apply {
                // The count is an Int, so it goes through putPropertyWithDefault rather than the
                // string helper.
                putStringPropertyWithDefault("page_search_term", searchCompletedData.searchTerm)
                putPropertyWithDefault("page_num_search_results", searchCompletedData.numOfResults)
            }
        )
    }

    override fun onSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        segmentWrapper.track(
            "Search Result Selected",
            Properties().apply {
                // The search term and result count use the same two keys as Search Completed, and
                // the selected item and category titles are added to them.
                putStringPropertyWithDefault(
                    "page_search_term",
                    searchResultMetricsData.searchTerm
                )
                putPropertyWithDefault(
                    "page_num_search_results",
                    searchResultMetricsData.numOfResults
                )
                putStringPropertyWithDefault(
                    "page_item_title",
                    searchResultMetricsData.itemTitle
                )
                putStringPropertyWithDefault(
                    "page_category_title",
                    searchResultMetricsData.categoryTitle
                )
            }
        )
    }
}
