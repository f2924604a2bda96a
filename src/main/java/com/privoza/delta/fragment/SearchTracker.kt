/*
 * Decides when a search counts as completed and reports it once through the event handler. Typing
 * starts a five-second inactivity timer that reports the provider's current result count, while
 * submitting either reports a repeated completed search at once or waits for searchResultReceived.
 * forcePredictiveSearchCompleted reports early only while the timer subscription is still
 * undisposed. The flags, the current term and the last result pair are shared across these calls,
 * so each new typing or submit call cancels the pending timer.
 */
package com.privoza.delta.fragment

import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchTracker(
    private val searchResponseProvider: SearchResponseProvider,
    private val subscribeScheduler: Scheduler = Schedulers.io(),
    private val observeScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val searchScreenEventHandler: SearchScreenEventHandler
) {

    /**
     * Set only by a submit of a new non-blank term, and cleared once results are reported or
     * typing restarts.
     */
    private var userClickedSearch = false
    private var currentSearchTerm: String = ""
    private var searchCompletedTimer: Disposable = Disposables.disposed()
    /**
     * Starts blank, so it never matches a submitted term, because submits are checked for blank
     * first.
     */
    private var lastCompletedSearch: Pair<String, Int> = Pair("", 0)

    /**
     * A blank term just cancels the timer; for example, typing "cat" then "cats" within five
     * seconds disposes the first timer, so only "cats" is reported.
     */
    fun startSearchCompletedTimer(searchTerm: String) {
        searchCompletedTimer.dispose()
        userClickedSearch = false

        if (searchTerm.isNotBlank()) {
            searchCompletedTimer = Flowable.timer(SEARCH_COMPLETE_TIMER_DELAY, TimeUnit.SECONDS, subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({
                    // Track search completed after valid duration of inactivity
                    val numberOfSearchResults = searchResponseProvider.getNumberOfSearchResults()

                    val searchCompletedData = SearchCompletedData(
                        searchTerm,
                        numberOfSearchResults
                    )
                    searchScreenEventHandler.trackOnSearchCompleted(searchCompletedData)
                }, {
                    // No op
                })
        }
    }

    /**
     * Submitting the term of the last results pair, e.g. ("cat", 12), reports 12 at once without
     * waiting.
     */
    fun startUserInitiatedSearch(searchTerm: String) {
        // If a search was previously in progress, stop the tracking timer.
        searchCompletedTimer.dispose()

        // If the user submitted an already completed search, immediately mark the search complete.
        if (searchTerm.isNotBlank() && searchTerm == lastCompletedSearch.first) {

            val searchCompletedData = SearchCompletedData(
                lastCompletedSearch.first,
                lastCompletedSearch.second
            )
            searchScreenEventHandler.trackOnSearchCompleted(searchCompletedData)

        } else if (searchTerm.isNotBlank()) {
            // Otherwise continue tracking after search results are received.
            userClickedSearch = true
            currentSearchTerm = searchTerm
        }
    }

    /**
     * The pair is always stored as the last completed search, even when no report is made.
     */
    fun searchResultReceived(results: Pair<String, Int>) {
        if (userClickedSearch && currentSearchTerm.isNotBlank()) {
            userClickedSearch = false
            val searchCompletedData = SearchCompletedData(
                currentSearchTerm,
                results.second
            )
            searchScreenEventHandler.trackOnSearchCompleted(searchCompletedData)
        }
        lastCompletedSearch = results
    }

    /**
     * Cancels the timer before reporting, so the same search cannot also be reported when the
     * timer fires.
     */
    fun forcePredictiveSearchCompleted(searchTerm: String, numberOfResults: Int) {
        // If the timer has not executed and discovered a search completion, track this completion.
        if (!searchCompletedTimer.isDisposed) {
            searchCompletedTimer.dispose()
            val searchCompletedData = SearchCompletedData(
                searchTerm,
                numberOfResults
            )
            searchScreenEventHandler.trackOnSearchCompleted(searchCompletedData)
        }
    }

    companion object {
        /**
         * In seconds, matching the TimeUnit passed to Flowable.timer.
         */
        const val SEARCH_COMPLETE_TIMER_DELAY: Long = 5
    }
}
