/*
 * Gives the reason sent with the listener's pause and play events.
 */
package com.privoza.delta.analytics.model

enum class VideoMetricsPlaybackReason {
    REASON_APP_MOVED,
    REASON_USER_REQUESTED,
    UNKNOWN
}
