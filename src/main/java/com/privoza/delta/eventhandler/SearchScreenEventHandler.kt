/*
 * Defines the search screen's analytics contract: search start, completion, result selection and
 * browse selection events, plus registration of a screen visibility listener. As a
 * LifecycleObserver, an implementation can be attached to a lifecycle.
 */
package com.privoza.delta.eventhandler

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.reporter.find.SearchCompletedData

interface SearchScreenEventHandler : LifecycleObserver {

    fun trackOnSearchStart()

    fun trackOnSearchCompleted(searchCompletedData: SearchCompletedData)

    fun trackOnSearchResultSelected(
        searchTerm: String?,
        numOfResults: Int?,
        itemTitle: String?,
        categoryTitle: String?
    )

    fun trackOnBrowseItemSelected(
        itemTitle: String?,
        categoryTitle: String?,
        filterTitle: String?
    )

    fun addScreenVisibleListener(listener: ScreenVisibleListener)
}
