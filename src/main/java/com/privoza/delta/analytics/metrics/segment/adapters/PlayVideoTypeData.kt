/*
 * Holds four playback-start flags: autoplay, continuous, restart and resume.
 */
package com.privoza.delta.analytics.metrics.segment.adapters

data class PlayVideoTypeData(
    val isAutoplay: Boolean,
    val isContinuous: Boolean,
    val isRestart: Boolean,
    val isResume: Boolean
)
