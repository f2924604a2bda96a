package app.analytics13

import app.analytics.SegmentWrapper

/**
 * Static access to the registered SegmentWrapper; throws until an [AnalyticsTracker] has been
 * built, like [AnalyticsRegistry].
 */
object Analytics2 {
    @JvmStatic
    fun getInstance(): SegmentWrapper = AnalyticsRegistry.impl

    @JvmStatic
    fun getSegmentWrapper(): SegmentWrapper = AnalyticsRegistry.impl
}
