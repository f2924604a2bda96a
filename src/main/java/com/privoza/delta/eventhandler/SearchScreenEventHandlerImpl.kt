/*
 * Forwards search and browse interactions to the find metrics facade, each as a single call
 * carrying the caller's values. It also keeps one screen-visibility listener. When the host comes
 * to the foreground, a search screen view is tracked only if that listener is present and reports
 * the screen as visible. Destroying the handler drops the listener, so later foreground calls send
 * nothing until a new listener is added.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.analytics.model.BrowseItemSelectedMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.analytics.reporter.find.SearchCompletedData

class SearchScreenEventHandlerImpl(
    private val findEventMetricsFacade: FindMetricsEvent
) : BaseEventHandler(),
    SearchScreenEventHandler {

    /**
     * Only one listener is held, and adding another replaces the previous one.
     */
    private var listener: ScreenVisibleListener? = null

    override fun trackOnSearchStart() {
        findEventMetricsFacade.trackSearchStart()
    }

    override fun trackOnSearchResultSelected(
        searchTerm: String?,
        numOfResults: Int?,
        itemTitle: String?,
        categoryTitle: String?
    ) {
        val searchResults =
            SearchResultMetricsData(
                searchTerm = searchTerm,
                numOfResults = numOfResults,
                itemTitle = itemTitle,
                categoryTitle = categoryTitle
            )
        findEventMetricsFacade.trackSearchResultSelected(searchResults)
    }

    override fun addScreenVisibleListener(listener: ScreenVisibleListener) {
        this.listener = listener
    }

    override fun trackOnSearchCompleted(searchCompletedData: SearchCompletedData) {
        findEventMetricsFacade.trackSearchCompleted(searchCompletedData)
    }

    override fun onDestroyed() {
        // Cleared before the base teardown so the handler no longer holds the listener afterwards.
        listener = null
        super.onDestroyed()
    }

    override fun onForeground() {
        // A null listener and a false isVisible both skip tracking, since null == true is false.
        if (listener?.isVisible() == true) {
            findEventMetricsFacade.trackScreenFindSectionSearch()
        }
    }

    override fun trackOnBrowseItemSelected(itemTitle: String?, categoryTitle: String?, filterTitle: String?) {
        val browseItemSelectedMetricsData = BrowseItemSelectedMetricsData(
            categoryTitle = categoryTitle,
            itemTitle = itemTitle,
            filterTitle = filterTitle
        )
        findEventMetricsFacade.trackBrowseItemSelected(browseItemSelectedMetricsData)
    }
}
