/*
 * Decides player actions for a seekable live stream. willSeekTo compares the requested position
 * with the playhead, logs the direction, and returns whatever the rewind or fast-forward callback
 * gives. Both callbacks return -1 until a caller assigns them, so until then every seek yields -1.
 * Because this is a singleton object, assigned callbacks are shared by every user of the policy.
 * The permission checks return fixed answers.
 */
package com.valroto.android.video.player.yospace.handler

import com.valroto.android.video.player.logging.FoxLogUtil
import vast2.AdBreak2
import vast2.AdPlaybackObserver
import vast2.PlaybackSession

/**
 * Defines the playback policies (rules) for a Yospace Live DVR stream.
 */
object YospaceSeekablePlaybackPolicyHandler : AdPlaybackObserver {

    /**
     * Called with (position, timeline, playhead) for backward seeks; its return value becomes
     * willSeekTo's result.
     */
    var handleRewindSeek: (Long, List<AdBreak2>?, Long) -> Long = {_, _, _ -> -1}
    var handleFastForwardSeek: (Long, List<AdBreak2>?, Long) -> Long = {_, _, _ -> -1}

    private fun logPosition(message: String, position: Long, playhead: Long) {
        FoxLogUtil.FoxLogger.yospaceDebugLog(
            "LIVE_DVR_POLICY: $message - \n" +
                    "position: $position | playhead: $playhead | difference: ${position - playhead}")
    }

    override fun setPlaybackMode(mode: PlaybackSession.StreamType?) {
    }

    /**
     * Example: position 5000 with playhead 8000 takes the rewind branch and logs a difference of
     * -3000. Equal values return -1 without calling either callback.
     */
    override fun willSeekTo(position: Long, timeline: List<AdBreak2>?, playhead: Long): Long {
        return when {
            position < playhead -> {
                logPosition("RW", position, playhead)
                handleRewindSeek.invoke(position, timeline, playhead)
            }
            position > playhead -> {
                logPosition("FF", position, playhead)
                handleFastForwardSeek.invoke(position, timeline, playhead)
            }
            else -> {
                logPosition("INVALID POSITION", position, playhead)
                -1
            }
        }
    }

    override fun didSeek(from: Long, to: Long, timeline: List<AdBreak2>?) {
    }

    override fun didSkip(from: Long, to: Long, timeline: List<AdBreak2>?) {
    }

    fun canSkip(playhead: Long, timeline: List<AdBreak2>?, duration: Long): Int {
        return -1
    }

    /**
     * Pausing and stopping are allowed whatever the playhead or timeline.
     */
    fun canPause(playhead: Long, timeline: List<AdBreak2>?): Boolean {
        return true
    }

    fun canStop(playhead: Long, timeline: List<AdBreak2>?): Boolean {
        return true
    }

    fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<AdBreak2>?) = false

    // Allow changing volume for live streams
    fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<AdBreak2>?) = true

    // Allow resizing the video for live streams
    fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<AdBreak2>?) = true

    // Disable click-through
    fun canClickThrough(url: String?, playhead: Long, timeline: List<AdBreak2>?): Boolean = false
}
