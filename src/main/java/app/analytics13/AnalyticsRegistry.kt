/*
 * Holds one global SegmentWrapper; reading impl before assignment throws.
 */
package app.analytics13

import app.analytics.SegmentWrapper

object AnalyticsRegistry {
    lateinit var impl: SegmentWrapper
}
