package com.valroto.android.video.player.listener.segment

/**
 * Defines video events:
 *
 */
enum class VideoEvent(val key: String, val type: Int, val state: String? = null, val startType: String? = null) {

    /**
     * Video Playback Events
     * - PLAYBACK_STARTED - when the player is 1st started, and
     * - PLAYBACK_PAUSED - when the player is paused, and
     * - PLAYBACK_RESUMED - when the player is resumed, and
     * - PLAYBACK_BUFFER_STARTED - when the player is buffering, and
     * - PLAYBACK_BUFFER_COMPLETED - when the player is finished buffering, and
     * - PLAYBACK_COMPLETED - when the player has completed the content.
     * - PLAYBACK_SEEK_STARTED -  when the player is seeking.
     * - PLAYBACK_INTERRUPTED - when the player is interrupted.
     */

    PLAYBACK_STARTED("Video Playback Started", SegmentScope.TYPE_VIDEO_PLAYBACK_STARTED, state = "start"),
    /**
     * An entry's type bit picks which properties go into its payload. Two entries can share a
     * state string, such as both buffer events and both seek events.
     */
    PLAYBACK_PAUSED("Video Playback Paused", SegmentScope.TYPE_VIDEO_PLAYBACK_PAUSED, state = "pause"),
    PLAYBACK_BUFFER_STARTED(
        "Video Playback Buffer Started",
        SegmentScope.TYPE_VIDEO_PLAYBACK_BUFFER_STARTED,
        state = "buffer"
    ),
    PLAYBACK_BUFFER_COMPLETED(
        "Video Playback Buffer Completed",
        SegmentScope.TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED,
        state = "buffer"
    ),
    PLAYBACK_RESUMED("Video Playback Resumed", SegmentScope.TYPE_VIDEO_PLAYBACK_RESUMED, state = "resume"),
    PLAYBACK_COMPLETED("Video Playback Completed", SegmentScope.TYPE_VIDEO_PLAYBACK_COMPLETED, state = "end"),
    /**
     * An interruption reports the same "pause" state as a user pause. Only its key and type bit
     * tell the two apart.
     */
    PLAYBACK_INTERRUPTED("Video Playback Interrupted", SegmentScope.TYPE_VIDEO_PLAYBACK_INTERRUPTED, state = "pause"),
    PLAYBACK_SEEK_STARTED("Video Playback Seek Started", SegmentScope.TYPE_VIDEO_PLAYBACK_SEEK_STARTED, state = "seek"),
    PLAYBACK_SEEK_COMPLETED(
        "Video Playback Seek Completed",
        SegmentScope.TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED,
        state = "seek"
    ),

    /**
     * Video Content Events
     * - CONTENT_STARTED - when the content starts, and
     * - CONTENT_PLAYING - while the content is playing, and
     * - CONTENT_COMPLETED - when the content has completed
     */
    CONTENT_STARTED("Video Content Started", SegmentScope.TYPE_VIDEO_CONTENT_STARTED, state = "start"),
    CONTENT_PLAYING("Video Content Playing", SegmentScope.TYPE_VIDEO_CONTENT_PLAYING, state = "play"),
    CONTENT_COMPLETED("Video Content Completed", SegmentScope.TYPE_VIDEO_CONTENT_COMPLETED, state = "end"),
    /**
     * These variants share the key, type and state of CONTENT_STARTED and differ only by
     * startType. Matching on the type bit cannot tell them apart.
     */
    CONTENT_STARTED_CHAPTER_START("Video Content Started", SegmentScope.TYPE_VIDEO_CONTENT_STARTED, "start", "start"),
    CONTENT_STARTED_CHAPTER_RESUME("Video Content Started", SegmentScope.TYPE_VIDEO_CONTENT_STARTED, "start", "resume"),
    CONTENT_START_CHAPTER_BREAK("Video Content Started", SegmentScope.TYPE_VIDEO_CONTENT_STARTED, "start", "chapter"),


    /**
     * Video Ad (Break) Events
     * -AD_BREAK_STARTED (new ad break)
     * -AD_STARTED (new ad pod)
     * - AD_PLAYING (while ad playing)
     * - AD_PAUSED - video pause
     * - AD_RESUMED - video resumed
     * - AD_COMPLETED
     * - AD_BREAK_COMPLETED
     */
    AD_STARTED("Video Ad Started", SegmentScope.TYPE_VIDEO_AD_STARTED, state = "start"),
    AD_PLAYING("Video Ad Playing", SegmentScope.TYPE_VIDEO_AD_PLAYING, state = "play"),
    AD_COMPLETED("Video Ad Completed", SegmentScope.TYPE_VIDEO_AD_COMPLETED, state = "end"),
    /**
     * Break events carry no state. PodIdManager advances pod ids on these, so firing one twice
     * changes the counters.
     */
    AD_BREAK_STARTED("Video Ad Break Started", SegmentScope.TYPE_VIDEO_AD_BREAK_STARTED),
    AD_BREAK_COMPLETED("Video Ad Break Completed", SegmentScope.TYPE_VIDEO_AD_BREAK_COMPLETED),
    AD_PAUSED("Video Ad Paused", SegmentScope.TYPE_VIDEO_AD_PAUSED, state = "pause"),
    AD_RESUMED("Video Ad Resumed", SegmentScope.TYPE_VIDEO_AD_RESUMED, state = "resume"),
    AD_SKIPPED("Video Ad Skipped", SegmentScope.TYPE_VIDEO_AD_SKIPPED, state = "skipped"),

    /**Video Slate Events
     *
     * - VIDEO_SLATE_STARTED
     * - VIDEO_SLATE_PLAYING
     * - VIDEO_SLATE_COMPLETED
     * */
    VIDEO_SLATE_STARTED("Video Slate Started", SegmentScope.TYPE_VIDEO_SLATE_STARTED, null),
    VIDEO_SLATE_PLAYING("Video Slate Playing", SegmentScope.TYPE_VIDEO_SLATE_PLAYING, null),
    VIDEO_SLATE_COMPLETED("Video Slate Completed", SegmentScope.TYPE_VIDEO_SLATE_COMPLETED, null),

    /**
     *  ID3 Event
     */
    NIELSEN_ID3_TAG_DETECTED("Nielsen ID3 Tag Detected", SegmentScope.SCOPE_NIELSEN, null);
}
