/*
 * Closed set of video event categories; the factory picks which property groups to attach by
 * category.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

sealed class SegmentVideoEvent {
    object PlaybackVideoEvent : SegmentVideoEvent()
    object ContentVideoEvent : SegmentVideoEvent()
    object AdVideoEvent : SegmentVideoEvent()
    object AdBreakVideoEvent : SegmentVideoEvent()
    object UndefinedVideoEvent : SegmentVideoEvent()
}
