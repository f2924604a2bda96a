/*
 * Adapts the search screen's event interface to SearchEventHandler; submissions, result taps and
 * dismissals pass through with their arguments unchanged.
 */
package app.eventadapter

import app.find.analytics.SearchCompletedData
import app.search.SearchCompletedInfo
import app.search.SearchScreenEventHandler
import app.tracking3.SearchEventHandler

class SearchScreenEventAdapter(private val searchScreenEventHandler: SearchEventHandler) : SearchScreenEventHandler {


    override fun onSearchSubmitted(
        searchTerm: String?,
        numOfResults: Int?,
        sectionName: String?,
        entryPoint: String?
    ) {
        return searchScreenEventHandler.onSearchSubmitted(searchTerm, numOfResults, sectionName, entryPoint)
    }

    /**
     * Only the search term and result count are copied into the SearchCompletedData that the
     * tracking handler expects.
     */
    override fun onSearchCompleted(searchCompletedData: SearchCompletedInfo) {
        val data =
            SearchCompletedData(searchCompletedData.searchTerm, searchCompletedData.numOfResults)
        return searchScreenEventHandler.onSearchCompleted(data)
    }

    override fun onSearchResultTapped(resultTitle: String?, resultType: String?, resultId: String?) {
        return searchScreenEventHandler.onSearchResultTapped(resultTitle, resultType, resultId)
    }

    override fun onSearchDismissed() {
        return searchScreenEventHandler.onSearchDismissed()
    }
}
