package app.signup

import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Logs a completed search once per settled term: after a pending 5 second delay, when results
 * arrive for a typed term, or on an explicit submit.
 */
class SearchTermTracker(
    private val searchResponseProvider: ItemCountProvider,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler,
    private val searchScreenEventHandler: SearchScreenEventHandler
) {

    companion object

    private var pendingSearch = false
    private var lastSearchTerm = ""
    private var searchDisposable: Disposable = Disposables.disposed()
    private var lastResults: Pair<String, Int> = Pair("", 0)

    /**
     * Submit a search term and, if a scheduled search is still pending, trigger an event logging a search
     */
    fun submitSearch(searchTerm: String, numOfResults: Int) {
        // Only logs if the delayed timer was still running; disposing it keeps the same search
        // from being logged twice.
        if (!searchDisposable.isDisposed) {
            searchDisposable.dispose()
            searchScreenEventHandler.trackOnSearchCompleted(SearchCompletedData(searchTerm, numOfResults))
        }
    }

    /**
     * Notify the tracker of latest results
     */
    fun updateResults(results: Pair<String, Int>) {
        // Results arriving after a term change log that term once with the new count, then clear
        // the pending flag.
        if (pendingSearch && !lastSearchTerm.isBlank() && results.first == lastSearchTerm) {
            pendingSearch = false
            searchScreenEventHandler.trackOnSearchCompleted(SearchCompletedData(lastSearchTerm, results.second))
        }
        lastResults = results
    }

    /**
     * Schedule a search to take place in 5 seconds. If it's not cancelled the search
     * term will be recorded.
     */
    fun scheduleSearch(searchTerm: String) {
        // Each new term cancels the previous timer, so only a term left unchanged for 5 seconds is
        // logged.
        searchDisposable.dispose()
        pendingSearch = false
        if (!searchTerm.isBlank()) {
            // The count is read when the timer fires, not when it is scheduled. Timer errors are
            // ignored.
            searchDisposable = Flowable.timer(5L, TimeUnit.SECONDS, subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({
                    val numOfResults = searchResponseProvider.itemCount2
                    searchScreenEventHandler.trackOnSearchCompleted(SearchCompletedData(searchTerm, numOfResults))
                }, { })
        }
    }

    /**
     * Notify the tracker of the current search term.
     *
     * If the search term matches the latest results then a tracking event will be logged.
     */
    fun onSearchTermChanged(searchTerm: String) {
        searchDisposable.dispose()
        // If the results already match this term it is logged at once; otherwise logging waits for
        // the next results update. A blank term changes nothing beyond cancelling the timer.
        if (!searchTerm.isBlank() && searchTerm == lastResults.first) {
            searchScreenEventHandler.trackOnSearchCompleted(SearchCompletedData(lastResults.first, lastResults.second))
        } else if (!searchTerm.isBlank()) {
            pendingSearch = true
            lastSearchTerm = searchTerm
        }
    }
}
