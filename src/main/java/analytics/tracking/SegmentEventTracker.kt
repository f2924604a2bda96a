/*
 * Sends each swipe to Segment under the caller's event name, with the playlist title as
 * page_item_title and "no playlist title" given as its default.
 */
package analytics.tracking

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import com.segment.analytics.Properties
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent

class SegmentEventTracker(
    private val segmentWrapper: SegmentWrapper,
) : SwipingMetricsEvent {

    override fun initiatedSwipe(eventName: String, playlistTitle: String?) {
        val properties = Properties()
        properties.putStringPropertyWithDefault("page_item_title", playlistTitle, defaultValue = "no playlist title")

        segmentWrapper.track(eventName, properties)
    }
}
