package com.valroto.android.video.player.analytics.segment

/**
 * type must equal the matching TYPE_ constant in SegmentScope, because scopes are tested by bit
 * masking against it.
 */
enum class VideoEvent(
    val key: String,
    val type: Int,
    val state: String?,
    val startType: String?
) {

    // *** DO NOT TOUCH THE PLAYBACK VALUES BELOW!!! ***
    // THESE ARE SINGULAR SOURCE VALUES SHARED BETWEEN MODULES

    /*
     * Video Playback State Events
     */

    PLAYBACK_STARTED("Video Playback Started", 1 shl 5, "start", null),
    /**
     * Each entry builds on an earlier one, so entries can only refer to those declared above them.
     * Here 32 shl 1 gives 64, which is 1 shl 6.
     */
    PLAYBACK_PAUSED("Video Playback Paused", PLAYBACK_STARTED.type shl 1, "pause", null),
    PLAYBACK_BUFFER_STARTED("Video Playback Buffer Started", PLAYBACK_PAUSED.type shl 1, "buffer", null),
    PLAYBACK_BUFFER_COMPLETED("Video Playback Buffer Completed", PLAYBACK_BUFFER_STARTED.type shl 1, "buffer", null),
    PLAYBACK_RESUMED("Video Playback Resumed", PLAYBACK_BUFFER_COMPLETED.type shl 1, "resume", null),
    /**
     * The shift by 2 skips bit 10, which goes to INTERRUPTED, so COMPLETED is 1 shl 11.
     */
    PLAYBACK_COMPLETED("Video Playback Completed", PLAYBACK_RESUMED.type shl 2, "end", null),
    PLAYBACK_INTERRUPTED("Video Playback Interrupted", PLAYBACK_RESUMED.type shl 1, "pause", null),
    /**
     * Shifting right gives 1 shl 4, and SEEK_COMPLETED below is 16 shl 8, which is 1 shl 12.
     */
    PLAYBACK_SEEK_STARTED("Video Playback Seek Started", PLAYBACK_STARTED.type shr 1, "seek", null),
    PLAYBACK_SEEK_COMPLETED("Video Playback Seek Completed", PLAYBACK_SEEK_STARTED.type shl 8, "seek", null),

    /** Video Content state events. */
    CONTENT_STARTED("Video Content Started", PLAYBACK_SEEK_COMPLETED.type shl 2, "start", null),
    CONTENT_PLAYING("Video Content Playing", CONTENT_STARTED.type shl 1, "play", null),
    CONTENT_COMPLETED("Video Content Completed", CONTENT_PLAYING.type shl 1, "end", null),

    /** video content state, but at a later position on the time-line. */
    CONTENT_STARTED_CHAPTER_START("Video Content Started", CONTENT_STARTED.type, "start", "start"),

    /** video content state, but at a later position on the time-line. */
    CONTENT_STARTED_CHAPTER_RESUME("Video Content Started", CONTENT_STARTED.type, "start", "resume"),

    /** video content state, but at a later position on the time-line. */
    CONTENT_START_CHAPTER_BREAK("Video Content Started", CONTENT_STARTED.type, "start", "chapter"),

    /** content video ad state events. */
    AD_STARTED("Video Ad Started", CONTENT_COMPLETED.type shl 3, "start", null),
    AD_PLAYING("Video Ad Playing", AD_STARTED.type shl 1, "play", null),
    AD_COMPLETED("Video Ad Completed", AD_PLAYING.type shl 1, "end", null),

    /** Ad break events. */
    AD_BREAK_STARTED("Video Ad Break Started", AD_COMPLETED.type shr 3, null, null),
    AD_BREAK_COMPLETED("Video Ad Break Completed", AD_COMPLETED.type shl 1, null, null),

    /*
     * Ad Playback state events
     */
    AD_PAUSED("Video Ad Paused", AD_BREAK_COMPLETED.type shl 1, "pause", null),
    AD_RESUMED("Video Ad Resumed", AD_PAUSED.type shl 1, "resume", null),
    AD_SKIPPED("Video Ad Skipped", AD_RESUMED.type shl 1, "skipped", null),


    VIDEO_SLATE_STARTED("Video Slate Started", 1 shl 26, null, null),
    VIDEO_SLATE_PLAYING("Video Slate Playing", 1 shl 27, null, null),
    VIDEO_SLATE_COMPLETED("Video Slate Completed", 1 shl 28, null, null),

    // these events are only used for Nielsen tracking

    /** When an Nielsen ID3 tag is seen. */
    NIELSEN_ID3_TAG_DETECTED("Nielsen ID3 Tag Detected", 0, null, null),
}
