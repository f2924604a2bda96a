/*
 * Defines one bit flag per event type and ORs them into scope masks. A VideoEvent carries one
 * type, and a property's scope is a mask of those types. AnalyticRequest includes a property only
 * when the two share a bit, so a scope decides which events a property appears on.
 */
package com.valroto.android.video.player.listener.segment

internal object SegmentScope {
    /**
     * Each TYPE_ constant is a distinct single bit from bit 3 (8) up to bit 28, so the masks below
     * can be combined freely. The double underscore in RESUMED is only digit grouping and gives
     * 512.
     */
    const val TYPE_VIDEO_PLAYBACK = 0b1000
    const val TYPE_VIDEO_PLAYBACK_SEEK_STARTED = 0b1_0000
    const val TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED = 0b1_0000_0000_0000
    const val TYPE_VIDEO_PLAYBACK_STARTED = 0b10_0000
    const val TYPE_VIDEO_PLAYBACK_PAUSED = 0b100_0000
    const val TYPE_VIDEO_PLAYBACK_RESUMED = 0b10_0000__0000
    const val TYPE_VIDEO_PLAYBACK_BUFFER_STARTED = 0b1000_0000
    const val TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED = 0b1_0000_0000
    const val TYPE_VIDEO_PLAYBACK_INTERRUPTED = 0b100_0000_0000
    const val TYPE_VIDEO_PLAYBACK_COMPLETED = 0b1000_0000_0000
    const val TYPE_VIDEO_CONTENT = 0b10_0000_0000_0000 // 8192
    const val TYPE_VIDEO_CONTENT_STARTED = 0b100_0000_0000_0000
    const val TYPE_VIDEO_CONTENT_PLAYING = 0b1000_0000_0000_0000
    const val TYPE_VIDEO_CONTENT_COMPLETED = 0b1_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_BREAK_STARTED = 0b100_0000_0000_0000_0000
    const val TYPE_VIDEO_AD = 0b10_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_STARTED = 0b1000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_PLAYING = 0b1_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_COMPLETED = 0b10_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_BREAK_COMPLETED = 0b100_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_PAUSED = 0b1000_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_RESUMED = 0b1_0000_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_AD_SKIPPED = 0b10_0000_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_SLATE_STARTED = 0b100_0000_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_SLATE_PLAYING = 0b1000_0000_0000_0000_0000_0000_0000
    const val TYPE_VIDEO_SLATE_COMPLETED = 0b1_0000_0000_0000_0000_0000_0000_0000

    const val SCOPE_VIDEO_PLAYBACK = TYPE_VIDEO_PLAYBACK or
            TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED or
            TYPE_VIDEO_PLAYBACK_BUFFER_STARTED or
            TYPE_VIDEO_PLAYBACK_RESUMED or
            TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED or
            TYPE_VIDEO_PLAYBACK_INTERRUPTED or
            TYPE_VIDEO_PLAYBACK_PAUSED or
            TYPE_VIDEO_PLAYBACK_STARTED or
            TYPE_VIDEO_PLAYBACK_COMPLETED or
            TYPE_VIDEO_PLAYBACK_SEEK_STARTED
    /**
     * Xor clears a bit only when the mask already holds it, and it would set the bit otherwise.
     * Here STARTED (32) is removed, so a property with this scope appears on PLAYBACK_PAUSED (64)
     * but not on PLAYBACK_STARTED.
     */
    const val SCOPE_VIDEO_PLAYBACK_MINUS_STARTED = SCOPE_VIDEO_PLAYBACK xor TYPE_VIDEO_PLAYBACK_STARTED
    const val SCOPE_VIDEO_CONTENT = TYPE_VIDEO_CONTENT or TYPE_VIDEO_CONTENT_STARTED or
            TYPE_VIDEO_CONTENT_PLAYING or
            TYPE_VIDEO_CONTENT_COMPLETED
    const val SCOPE_VIDEO_AD = TYPE_VIDEO_AD or TYPE_VIDEO_AD_STARTED or
            TYPE_VIDEO_AD_PLAYING or
            TYPE_VIDEO_AD_COMPLETED or
            TYPE_VIDEO_AD_PAUSED or
            TYPE_VIDEO_AD_RESUMED or
            TYPE_VIDEO_AD_SKIPPED or
            TYPE_VIDEO_AD_BREAK_STARTED or
            TYPE_VIDEO_AD_BREAK_COMPLETED
    /**
     * Removes both break bits, so properties with this scope skip AD_BREAK_STARTED and
     * AD_BREAK_COMPLETED but keep the per-ad events.
     */
    const val SCOPE_VIDEO_AD_NON_BREAK = SCOPE_VIDEO_AD xor TYPE_VIDEO_AD_BREAK_COMPLETED xor TYPE_VIDEO_AD_BREAK_STARTED
    /**
     * None of the slate bits are in SCOPE_VIDEO, so slate events only match scopes that include
     * this mask.
     */
    const val SCOPE_VIDEO_SLATE = TYPE_VIDEO_SLATE_COMPLETED or TYPE_VIDEO_SLATE_PLAYING or TYPE_VIDEO_SLATE_STARTED
    const val SCOPE_VIDEO_CONTENT_OR_AD = SCOPE_VIDEO_AD or SCOPE_VIDEO_CONTENT
    const val SCOPE_VIDEO_PLAYBACK_OR_CONTENT = SCOPE_VIDEO_PLAYBACK or SCOPE_VIDEO_CONTENT
    /**
     * The break bits ORed here are already in SCOPE_VIDEO_AD.
     */
    const val SCOPE_VIDEO = SCOPE_VIDEO_PLAYBACK_OR_CONTENT or SCOPE_VIDEO_AD or
            TYPE_VIDEO_AD_BREAK_STARTED or TYPE_VIDEO_AD_BREAK_COMPLETED
    /**
     * Matches every content event plus PLAYBACK_STARTED, but no other playback event. For example,
     * PLAYBACK_PAUSED (64) AND this mask gives 0.
     */
    const val SCOPE_ADOBE_START = SCOPE_VIDEO_CONTENT or TYPE_VIDEO_PLAYBACK_STARTED
    /**
     * With no bits set, a property with this scope is never computed, because its AND with any
     * event type is 0.
     */
    const val SCOPE_NIELSEN = 0b0
}
