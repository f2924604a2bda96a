/*
 * Sends one fixed Segment track event, "Banner Notification Action", with shop title, message type
 * and action type properties, each time start is called; stop does nothing.
 */
package app.tracking4

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import com.segment.analytics.Properties
import app.analytics13.Analytics2

class BannerTracker : TrackerComponent {

    private val bannerNotifier = BannerNotifier()

    override fun start() {
        bannerNotifier.sendBannerNotification()
    }

    override fun stop() {
        // no op
    }

    /**
     * The SegmentWrapper defaults to the one from Analytics2, fetched when the BannerTracker is
     * created, and can be replaced through the constructor.
     */
    private class BannerNotifier(private val segmentWrapper: SegmentWrapper = Analytics2.getSegmentWrapper()) {

        fun sendBannerNotification() {
            val properties = Properties()
            properties.putStringPropertyWithDefault("page_message_title", "Acme Media Shop")
            properties.putStringPropertyWithDefault("page_message_type", "Shop")
            properties.putStringPropertyWithDefault("page_action_type", "Shop")
            segmentWrapper.track("Banner Notification Action", properties)
        }
    }
}
