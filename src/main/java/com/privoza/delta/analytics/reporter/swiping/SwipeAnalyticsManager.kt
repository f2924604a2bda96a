/*
 * Deduplicates swipe events so each kind reaches initiatedSwipe once per tracking session. That
 * means one vertical report, one unkeyed horizontal report and one keyed horizontal report per
 * distinct collection id, until resetSwipeTracking clears all three.
 */
package com.privoza.delta.analytics.reporter.swiping

class SwipeAnalyticsManager(
    private val eventName: String,
    private val swipingMetricsFacade: SwipingMetricsFacade
) {
    /**
     * Creates its own SwipingMetricsFacade when none is given.
     */
    constructor(eventName: String) : this(eventName, SwipingMetricsFacade())

    private var hasSwipedHorizontal: Boolean = false
    private var hasSwipedVertically: Boolean = false
    /**
     * Keyed horizontal swipes are tracked apart from hasSwipedHorizontal, so unkeyed and keyed
     * swipes never suppress each other.
     */
    private var horizontalSwipeIds = mutableSetOf<String>()

    /**
     * Calls only once
     */
    fun onSwipeVertical(page_title : String? = null) {
        if (!hasSwipedVertically) {
            hasSwipedVertically = true
            swipingMetricsFacade.initiatedSwipe(eventName, page_title)
        }
    }

    /**
     * Calls only once
     */
    fun onSwipeHorizontal() {
        if (!hasSwipedHorizontal) {
            hasSwipedHorizontal = true
            swipingMetricsFacade.initiatedSwipe(eventName, null)
        }
    }

    /**
     * Calls only once for each swipe and id combination
     */
    fun onSwipeHorizontal(collectionId: String, page_title : String? = null) {
        // Ids "a", "a", "b" produce two reports.
        if (!horizontalSwipeIds.contains(collectionId)) {
            horizontalSwipeIds.add(collectionId)
            swipingMetricsFacade.initiatedSwipe(eventName, page_title)
        }
    }

    /**
     * Reset swiping tracking data
     */
    fun resetSwipeTracking() {
        hasSwipedVertically = false
        hasSwipedHorizontal = false
        horizontalSwipeIds.clear()
    }
}
