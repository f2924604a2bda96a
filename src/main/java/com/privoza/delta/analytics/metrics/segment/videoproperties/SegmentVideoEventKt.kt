/*
 * Maps a Segment video event name to its category by exact, case-sensitive string match. A null
 * name or any name not listed falls to UndefinedVideoEvent.
 */
package com.privoza.delta.analytics.metrics.segment.videoproperties

internal fun getSegmentVideoEvent(videoEventName: String?): SegmentVideoEvent {
    // Example: "Video Playback Seek Started" becomes PlaybackVideoEvent, while "video playback
    // started" in lower case becomes UndefinedVideoEvent.
    return when (videoEventName) {
        "Video Ad Started", "Video Ad Resumed", "Video Ad Completed", "Video Ad Paused", "Video Ad Playing" -> SegmentVideoEvent.AdVideoEvent
        "Video Ad Break Started", "Video Ad Break Completed" -> SegmentVideoEvent.AdBreakVideoEvent
        "Video Content Started", "Video Content Completed", "Video Content Playing" -> SegmentVideoEvent.ContentVideoEvent
        "Video Playback Started", "Video Playback Completed", "Video Playback Paused", "Video Playback Resumed", "Video Playback Interrupted", "Video Playback Seek Started", "Video Playback Seek Completed", "Video Playback Buffer Started", "Video Playback Buffer Completed" -> SegmentVideoEvent.PlaybackVideoEvent
        else -> SegmentVideoEvent.UndefinedVideoEvent
    }
}
