package com.valroto.android.video.player.analytics.segment

/**
 * Defines when a property should be included in an analytic request.
 * You can `or` two property scope values together for broader scopes.
 */
object SegmentScope {

    /** Scope for properties only meant for Nielsen events. */
    const val SCOPE_NIELSEN: Int = 0

    /** Standard ad scope. Anything that happens strictly within an ad should have this value. */
    const val SCOPE_VIDEO_AD_NON_BREAK: Int = SCOPE_VIDEO_AD and // any ad event
        ((TYPE_VIDEO_AD_BREAK_STARTED or TYPE_VIDEO_AD_BREAK_COMPLETED).inv()) // except ad break events

    /** Ad scope, including ad breaks. */
    const val SCOPE_VIDEO_AD: Int = TYPE_VIDEO_AD or // event type is an ad
        /**
         * TYPE_VIDEO_AD (bit 17) is kept so that properties tagged with the generic ad type still
         * match every ad event below.
         */
        TYPE_VIDEO_AD_BREAK_STARTED or
        TYPE_VIDEO_AD_STARTED or
        TYPE_VIDEO_AD_PLAYING or
        TYPE_VIDEO_AD_COMPLETED or
        TYPE_VIDEO_AD_BREAK_COMPLETED or
        TYPE_VIDEO_AD_PAUSED or
        TYPE_VIDEO_AD_RESUMED or
        TYPE_VIDEO_AD_SKIPPED

    /** Non-ad content scope. Anything that happens across multiple non-ad events should have this value. */
    const val SCOPE_VIDEO_CONTENT: Int = TYPE_VIDEO_CONTENT or
        TYPE_VIDEO_CONTENT_STARTED or
        TYPE_VIDEO_CONTENT_PLAYING or
        TYPE_VIDEO_CONTENT_COMPLETED

    /** Content scope combined with ad scope. */
    const val SCOPE_VIDEO_CONTENT_OR_AD: Int = SCOPE_VIDEO_CONTENT or SCOPE_VIDEO_AD

    /** Video playback scope. Anything that relates to playback of the video source. */
    const val SCOPE_VIDEO_PLAYBACK: Int = TYPE_VIDEO_PLAYBACK or
        TYPE_VIDEO_PLAYBACK_SEEK_STARTED or
        TYPE_VIDEO_PLAYBACK_STARTED or
        TYPE_VIDEO_PLAYBACK_PAUSED or
        TYPE_VIDEO_PLAYBACK_BUFFER_STARTED or
        TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED or
        TYPE_VIDEO_PLAYBACK_RESUMED or
        TYPE_VIDEO_PLAYBACK_INTERRUPTED or
        TYPE_VIDEO_PLAYBACK_COMPLETED or
        TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED

    /** Video playback or content scope. */
    const val SCOPE_VIDEO_PLAYBACK_OR_CONTENT: Int = SCOPE_VIDEO_PLAYBACK or SCOPE_VIDEO_CONTENT

    /** Video playback scope, minus the playback "started" event. */
    const val SCOPE_VIDEO_PLAYBACK_MINUS_STARTED: Int = SCOPE_VIDEO_PLAYBACK and // same as playback scope,
        /**
         * inv() clears only bit 5; every other playback bit, including seek, buffer and completed,
         * stays set.
         */
        TYPE_VIDEO_PLAYBACK_STARTED.inv()                                        // except for "started."

    /** Scope for Adobe destinations: content events plus playback started. */
    const val SCOPE_ADOBE_START: Int = SCOPE_VIDEO_CONTENT or // content events
        /**
         * Adds the single playback-started bit, 1 shl 5, on top of the four content bits 13 to 16.
         */
        TYPE_VIDEO_PLAYBACK_STARTED                           // and playback started

    /** Applicable to everything. Event name and such. */
    const val SCOPE_VIDEO: Int = SCOPE_VIDEO_CONTENT or SCOPE_VIDEO_PLAYBACK or SCOPE_VIDEO_AD

    /** Common to all Slate videos and their subsequent playback events. */
    const val SCOPE_VIDEO_SLATE: Int = TYPE_VIDEO_SLATE_STARTED or
        /**
         * The slate bits 26 to 28 belong to no other scope, so SCOPE_VIDEO leaves them out.
         * SCOPE_NIELSEN is 0, which and-ed with any scope is always 0 and or-ed into one adds no
         * bit.
         */
        TYPE_VIDEO_SLATE_PLAYING or
        TYPE_VIDEO_SLATE_COMPLETED

    /** Video playback type. (bitwise) */
    const val TYPE_VIDEO_PLAYBACK: Int = 1 shl 3

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_SEEK_STARTED: Int = 1 shl 4

    /** Represents playing a video source, but hasn't actually started the underlying video content just yet. (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_STARTED: Int = 1 shl 5

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_PAUSED: Int = 1 shl 6

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_BUFFER_STARTED: Int = 1 shl 7

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED: Int = 1 shl 8

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_RESUMED: Int = 1 shl 9

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_INTERRUPTED: Int = 1 shl 10

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_COMPLETED: Int = 1 shl 11

    /** (bitwise) */
    const val TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED: Int = 1 shl 12

    /** (bitwise) */
    const val TYPE_VIDEO_CONTENT: Int = 1 shl 13

    /** (bitwise) */
    const val TYPE_VIDEO_CONTENT_STARTED: Int = 1 shl 14

    /** (bitwise) */
    const val TYPE_VIDEO_CONTENT_PLAYING: Int = 1 shl 15

    /** (bitwise) */
    const val TYPE_VIDEO_CONTENT_COMPLETED: Int = 1 shl 16

    /** (bitwise) */
    const val TYPE_VIDEO_AD: Int = 1 shl 17

    /** (bitwise) */
    const val TYPE_VIDEO_AD_BREAK_STARTED: Int = 1 shl 18

    /** (bitwise) */
    const val TYPE_VIDEO_AD_STARTED: Int = 1 shl 19

    /** (bitwise) */
    const val TYPE_VIDEO_AD_PLAYING: Int = 1 shl 20

    /** (bitwise) */
    const val TYPE_VIDEO_AD_COMPLETED: Int = 1 shl 21

    /** (bitwise) */
    const val TYPE_VIDEO_AD_BREAK_COMPLETED: Int = 1 shl 22

    /** (bitwise) */
    const val TYPE_VIDEO_AD_PAUSED: Int = 1 shl 23

    /** (bitwise) */
    const val TYPE_VIDEO_AD_RESUMED: Int = 1 shl 24

    /** (bitwise) */
    const val TYPE_VIDEO_AD_SKIPPED: Int = 1 shl 25

    /** (bitwise) */
    const val TYPE_VIDEO_SLATE_STARTED: Int = 1 shl 26

    /** (bitwise) */
    const val TYPE_VIDEO_SLATE_PLAYING: Int = 1 shl 27

    /** (bitwise) */
    const val TYPE_VIDEO_SLATE_COMPLETED: Int = 1 shl 28
}
