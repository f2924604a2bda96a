package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.find.analytics.FindEventMetricsFacade
import app.find.analytics.SearchCompletedData
import app.metrics.BrowseItemSelectedMetricsData
import metrics.SearchResultMetricsData
import app.tracking3.SearchEventHandler
import app.tracking3.SearchListener

class SearchScreenEventHandlerImpl(
    private val findEventMetricsFacade: FindEventMetricsFacade
) : BaseEventHandler(),
    SearchEventHandler {

    private var listener: SearchListener? = null

    override fun trackSearchResults(
        searchTerm: String?,
        numOfResults: Int?,
        itemTitle: String?,
        categoryTitle: String?
    ) {
        val searchResults =
            SearchResultMetricsData(
                query = searchTerm,
                resultCount = numOfResults,
                listIndex = itemTitle,
                listType = categoryTitle
            )
        findEventMetricsFacade.sendSearchResults(searchResults)
    }

    override fun setListener(listener: SearchListener) {
        this.listener = listener
    }

    override fun onSearchCompleted(searchCompletedData: SearchCompletedData) {
        findEventMetricsFacade.sendSearchCompleted(searchCompletedData)
    }

    override fun onDestroyed() {
        // Drops the listener before base teardown, so the listener is not kept after destroy and
        // onForeground stops reporting.
        listener = null
        super.onDestroyed()
    }

    override fun onForeground() {
        // A listener that is missing or not visible sends nothing, so an unseen screen reports no
        // search foreground.
        if (listener?.isVisible() == true) {
            findEventMetricsFacade.sendSearchForeground()
        }
    }

    override fun trackFilter(itemTitle: String?, categoryTitle: String?, filterTitle: String?) {
        val browseItemSelectedMetricsData = BrowseItemSelectedMetricsData(
            listType = categoryTitle,
            listIndex = itemTitle,
            itemType = filterTitle
        )
        findEventMetricsFacade.sendBrowseItemSelected(browseItemSelectedMetricsData)
    }

    override fun trackSearchClosed() {
        findEventMetricsFacade.sendSearchClosed()
    }
}
