/*
 * Stops repeated reports through one swipe tracker. A start flag, a generic-event flag and a set
 * of collection ids each gate a call to initiatedSwipe with the fixed event name. The tracker
 * comes from the factory on the first report. reset clears the generic flag and the id set but not
 * the start flag, so trackStart reports only once per instance.
 */
package analytics.tracking

import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent

/**
 * Fires [SwipingMetricsEvent] at most once for the start, once per collection id,
 * and once for the generic event until [reset] is called.
 */
class OncePerSessionTracker(
    private val eventName: String,
    private val swipingMetricsEvent: () -> SwipingMetricsEvent,
) {

    private var collectionFired: Boolean = false
    private var startFired: Boolean = false
    private val tracker by lazy { swipingMetricsEvent() }
    private var trackedCollectionIds: MutableSet<String> = mutableSetOf()

    fun trackStart() {
        if (startFired) return

        startFired = true

        tracker.initiatedSwipe(eventName, page_title = null)
    }

    fun trackCollection(collectionId: String, playlistTitle: String?) {
        // For example, ids "a", "a", "b" report twice, and after reset "a" reports again.
        if (trackedCollectionIds.contains(collectionId)) return

        trackedCollectionIds.add(collectionId)
        tracker.initiatedSwipe(eventName, playlistTitle)
    }

    fun trackEvent(playlistTitle: String? = null) {
        if (collectionFired) return

        collectionFired = true

        tracker.initiatedSwipe(eventName, playlistTitle)
    }

    fun reset() {
        collectionFired = false
        trackedCollectionIds.clear()
    }
}
