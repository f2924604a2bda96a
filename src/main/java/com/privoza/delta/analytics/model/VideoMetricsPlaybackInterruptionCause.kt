/*
 * Lists the causes that can be reported when video playback is interrupted.
 */
package com.privoza.delta.analytics.model

enum class VideoMetricsPlaybackInterruptionCause {
    CONNECTION_ERROR,
    PREVIEW_PASS_EXPIRED,
    SCREEN_DISRUPTION,
    AD_INTERACTION,
    DEVICE_ACTION,
    VIDEO_LOAD_FAILED
}
