/*
 * Holds the cause passed to onEventPlaybackInterrupted; the field is var, so it can be changed
 * after creation.
 */
package com.privoza.delta.analytics.model

data class VideoPlaybackInterruptionMetricsData(var videoPlaybackInterruptionCause: VideoMetricsPlaybackInterruptionCause)
