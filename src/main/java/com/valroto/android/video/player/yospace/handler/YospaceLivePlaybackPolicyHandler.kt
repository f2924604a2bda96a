package com.valroto.android.video.player.yospace.handler

import vast2.AdBreak2
import vast2.AdPlaybackObserver
import vast2.PlaybackSession

/**
 * Defines the playback policies (rules) for a Yospace Live stream.
 */
object YospaceLivePlaybackPolicyHandler : AdPlaybackObserver {

    /**
     * Live needs no per-mode setup, so the mode is ignored.
     */
    override fun setPlaybackMode(mode: PlaybackSession.StreamType?) {
    }

    /**
     * Live does not restrict seeking; returns the requested position unchanged.
     */
    override fun willSeekTo(position: Long, timeline: List<AdBreak2>?, playhead: Long) = position

    /**
     * Nothing to track after a seek, since live never adjusts seek targets.
     */
    override fun didSeek(from: Long, to: Long, timeline: List<AdBreak2>?) {

    }

    override fun didSkip(from: Long, to: Long, timeline: List<AdBreak2>?) {
    }

    /**
     * Always reports 0 for live, whatever the playhead, timeline or duration.
     */
    fun canSkip(playhead: Long, timeline: List<AdBreak2>?, duration: Long): Int {
        return 0
    }

    fun canPause(playhead: Long, timeline: List<AdBreak2>?): Boolean {
        // disabled pausing for live
        return false
    }

    fun canStop(playhead: Long, timeline: List<AdBreak2>?): Boolean {
        // disabled stopping for live
        return false
    }

    /**
     * Creative resizing stays off for live; only the whole video may resize.
     */
    fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<AdBreak2>?) = false

    // Allow changing volume for live streams
    fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<AdBreak2>?) = true

    // Allow resizing the video for live streams
    fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<AdBreak2>?) = true

    // Disable click-through
    fun canClickThrough(url: String?, playhead: Long, timeline: List<AdBreak2>?): Boolean = false
}
