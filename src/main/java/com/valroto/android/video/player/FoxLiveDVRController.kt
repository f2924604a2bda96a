package com.valroto.android.video.player

import android.util.Log

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isDvrMode
import com.valroto.android.video.player.extensions.isLiveDvr
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler

import kotlin.math.max
import kotlin.math.min

import vast2.AdBreak2
import vast2.PlaybackSession

/*  [FoxLiveDVRController]
*
*   utility class which provides live DVR-related functionality to a [FoxPlayer] object
*   e.g. checking seek validity when in DVR mode
*
*
* */

class FoxLiveDVRController(private var onLiveDvrControlsListener: FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener?) {

    /**
     * Position where the current program starts; rewinds before it are refused unless the previous
     * program is live DVR.
     */
    private var programBoundaryPosition: Long = 0
    private var isPrevProgramLiveDVR = false
    @JvmField
    var yospaceSession : PlaybackSession? = null


    /**
     * Registers this instance's rewind and fast-forward rules on the shared handler object, so the
     * latest instance created wins.
     */
    init {
        // set up custom yospace seeking policy
        YospaceSeekablePlaybackPolicyHandler.apply {
            handleRewindSeek = { position, timeline, playhead ->
                getRewindSeekPosition(position, timeline, playhead)
            }
            handleFastForwardSeek = { position, timeline, playhead ->
                getFastForwardSeekPosition(position, timeline, playhead)
            }
        }
    }

    /*
    * [getLiveDVRSeekPosition]
    *   returns the relativized T[0] time that represents the position to which
    *   the player should seek through the DVR window
    *
    *   this will be a different value than the actual seek position in the case that
    *   the user views an ad while scrubbing - the player will jump to the ad start time
    *   before resuming with content
    * */

    fun getLiveDVRSeekPosition(player: FoxExoPlayer?, increment: Long, scrubBarDurationIsProgramDuration: Boolean = false): Long {

        if (player != null) {

            // -3 tells the caller the step would go before position zero of a program-length scrub
            // bar.
            if (scrubBarDurationIsProgramDuration && player.exoCurrentPosition + increment < 0) {
                return -3
            }

            // A negative buffered or current position means the playhead dropped out of the live
            // window, so it jumps to the default position instead.
            if (isPlayheadOutsideOfLiveWindow(player)) {
                Log.d("DEBUG_TAG_PHM", "Paused too long, seek to default position")
                return player.getDefaultPosition()
            }

            // if we have exceeded the DVR seek bounds, adjust the seek position to the max or min

            var seekPosition = getLiveDVRAdjustedSeekPosition(player, increment)
            // The clamped Exo position is moved into PTS time because the Yospace session resolves
            // seek targets in that time base.
            var ptsTime = player.convertExoPositionToPTSTime(seekPosition)

            yospaceSession?.let {
                seekPosition = it.resolveSeekTarget(ptsTime)
            }

            // -1 and -2 from the session both become -1, meaning do not seek.
            if (seekPosition == -1L) {
                FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: PTS position $seekPosition is invalid. Do not seek.")
                return -1
            }
            if (seekPosition == -2L) {
                FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: User is currently in an ad break. Do not seek.")
                return -1
            }

            // With a program-length scrub bar the value stays in session time; otherwise it is
            // mapped back to an Exo position.
            val result: Long =  when (scrubBarDurationIsProgramDuration) {
                true -> seekPosition
                false -> if (yospaceSession != null) player.convertPtsTimeToExoPosition(seekPosition) else seekPosition
            }
            return result


        } else {
            FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: Player is null, unable to process seek.")
            return -1
        }

    }

    /**
     * Forward seeks stop at the default position, or at the current position if that is already
     * later; backward seeks stop at 1, or at the current position if that is below 1. E.g. current
     * 5000, default 8000, increment 10000 gives 8000.
     */
    private fun getLiveDVRAdjustedSeekPosition(player: FoxExoPlayer, increment: Long): Long {
        val targetPosition = player.getExoCurrentPosition() + increment
        return if (increment > 0) {
            min(targetPosition, max(player.exoCurrentPosition, player.getDefaultPosition()))
        } else {
            max(targetPosition, min(player.exoCurrentPosition, 1))
        }
    }

    fun isPlayheadOutsideOfLiveWindow(player: FoxExoPlayer): Boolean {
        return player.bufferedPosition < 0 || player.exoCurrentPosition < 0
    }

    /**
     * [getRewindSeekPosition]
     *      Offsets the rewind position by the duration of the ad breaks in the seekable range (timeline)
     *      that the position falls into, checking the latest ad breaks first.
     *
     * If an ad is currently playing, we return -2 so seeking does
     * not occur on the whole seekbar on the vod controller
     */

    fun getRewindSeekPosition(position: Long, timeline: List<AdBreak2>?, playhead: Long): Long {

        // Total length of ad breaks the rewind target lands in, subtracted from the target at the
        // end.
        var adOffset = 0

        FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: position < programBoundaryPosition -> ${position < programBoundaryPosition}")
        FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: isPrevProgramLiveDVR -> $isPrevProgramLiveDVR")

        // Crossing into a previous program without live DVR snaps to the boundary and notifies the
        // listener.
        if (position < programBoundaryPosition && !isPrevProgramLiveDVR) {

            FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: new position $position crosses program boundary at $programBoundaryPosition.\nPrevious program is not Live DVR enabled; seeking to start of current program: $programBoundaryPosition")

            onLiveDvrControlsListener?.onIllegalContentBoundaryCrossed(
                FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener.SeekEvent.INVALID_REWIND
            )

            return programBoundaryPosition
        }

        // Breaks are checked latest first; once a break starts before the target without
        // containing it, earlier breaks are skipped.
        timeline?.let { list ->

            list.reversed().forEach { adBreak ->
                FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: rw position crosses ad break(s) - \nposition: $position | number of ad breaks to check: ${timeline.size}")

                val brkEndtime: Long = adBreak.startTime + adBreak.duration.toLong()

                if (adBreak.startTime <= playhead && playhead <= brkEndtime) {
                    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: playhead position is within ad break - \nplayhead: $playhead | brk start: ${adBreak.startTime} | brk end: $brkEndtime\ncanceling invalid seek -")
                    // -2 means the playhead is inside an ad, so no seek happens.
                    return -2
                }

                if ((adBreak.startTime <= position) && (position <= brkEndtime)) {
                    adOffset += adBreak.duration
                    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: rw position crosses ad break - \nposition: $position | brk start: ${adBreak.startTime} | brk end: $brkEndtime\nincrementing adOffset by brk duration ${adBreak.duration} -\nnew offset: $adOffset")

                } else if (position > adBreak.startTime) {
                    return@let
                }
            }

        }

        // E.g. target 100000 inside a 30000-long break gives 70000.
        var adjustedPosition: Long = position - adOffset

        FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: returning RW position: $adjustedPosition where position is $position and is offset by $adOffset")
        return adjustedPosition

    }

    /**
     * [getFastForwardSeekPosition]
     *  While this function is similar to RW position calculation, it is not the same. On the FF side, we
     *  are simply seeking to the beginning of the ad break when user attempts to seek into an ad.
     *  It does not allow users to seek within ad breaks.
     */

    fun getFastForwardSeekPosition(position: Long, timeline: List<AdBreak2>?, playhead: Long): Long {
        timeline?.apply {
            reversed().forEach { adBreak ->

                val brkStartTime: Long = adBreak.startTime + 1L
                val brkEndTime: Long = adBreak.startTime + adBreak.duration

                //if currently inside ad brk, cannot do anything
                if (brkStartTime <= playhead && playhead <= brkEndTime) {
                    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: playhead position is within ad break - \nplayhead: $playhead | brk start: ${adBreak.startTime} | brk end: $brkEndTime\ncanceling invalid seek -")
                    return -2

                    //else if the seek position falls anywhere inside the ad brk, snap it to the start of the ad brk
                } else if ((brkStartTime <= position && position <= brkEndTime) || (position > brkEndTime && playhead < brkStartTime)) {

                    FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: position is within ad break - \nposition: $position | brk start: ${adBreak.startTime} | brk end: $brkEndTime\nseeking to start of ad break -\nreturning FF position: ${adBreak.startTime}")
                    return adBreak.startTime

                    //finally, if seek position has not surpassed ad brk yet, carry on
                }
            }
        }

        FoxLogger.yospaceDebugLog("FoxLiveDVRUtils: no ads - returning FF position: $position")
        return position
    }

    /**
     * Only a DVR-mode previous program updates the boundary; otherwise the earlier boundary and
     * flag stay.
     */
    fun onProgramBoundary(boundaryPosition: Long, prevStreamMedia: StreamMedia?) {
        //update the programBoundaryPosition for as long as the previous stream media is DVR
        prevStreamMedia?.let {

            if (it.isDvrMode()) {
                programBoundaryPosition = boundaryPosition
                isPrevProgramLiveDVR = it.isLiveDvr()
            }

        }

    }

    /**
     * Drops the listener so it is no longer held or called after release.
     */
    fun releaseResources() {
        onLiveDvrControlsListener = null
    }
}
