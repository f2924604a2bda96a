/*
 * Read-only flags about how playback started or continues, read by VideoProperty entries.
 */
package com.valroto.android.video.player.analytics.segment

interface SegmentListenerState {

    val isContinuous: Boolean?
    val isAutoplay: Boolean?
    val isRestart: Boolean?
    val isResume: Boolean?
}
