package com.privoza.delta.videoplayer

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source.TsRequestEventListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import timber.log.Timber
import java.io.IOException

private const val TAG = "EventLogger"

/**
 * Logs player and media source events, and passes video format changes on to the video state
 * listener. One instance is shared through VideoBandwidthUtils, so the renderer sets and clears
 * the track selector, listener and feature flag as it attaches and detaches.
 */
class EventLogger : Player.Listener, TsRequestEventListener {

    /**
     * The selector whose mapped tracks are logged when the tracks change; null logs none.
     */
    var trackSelector: MappingTrackSelector? = null

    var videoStateListener: VideoStateListener? = null

    /**
     * While on, segment requests cut off by the time limit are expected and logged as such, not
     * as errors.
     */
    private var isTheLimitingTsSegmentRequestsFeatureEnabled = false

    fun setIsTheLimitingTsSegmentRequestsFeatureEnabled(enabled: Boolean) {
        isTheLimitingTsSegmentRequestsFeatureEnabled = enabled
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.tag(TAG).d("state [%s]", getStateString(playbackState))
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Timber.tag(TAG).d("playWhenReady [%s, reason %d]", playWhenReady, reason)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Timber.tag(TAG).d("positionDiscontinuity [%d ms -> %d ms, reason %d]",
            oldPosition.positionMs, newPosition.positionMs, reason)
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.tag(TAG).e(error, "playerFailed [%s]", error.errorCodeName)
    }

    override fun onTracksChanged(tracks: Tracks) {
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            Timber.tag(TAG).d("tracksChanged []")
            return
        }
        Timber.tag(TAG).d("tracksChanged [")
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            Timber.tag(TAG).d("  renderer %d [%s]", rendererIndex, mappedTrackInfo.getRendererName(rendererIndex))
        }
        for (group in tracks.groups) {
            for (trackIndex in 0 until group.length) {
                Timber.tag(TAG).d("  %s %s", if (group.isTrackSelected(trackIndex)) "[X]" else "[ ]",
                    Format.toLogString(group.getTrackFormat(trackIndex)))
            }
        }
        Timber.tag(TAG).d("]")
    }

    /**
     * The format of video (or muxed) media sent downstream is what the renderer receives next, so
     * it is reported as the video input format, with the media start time of the load.
     */
    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            Timber.tag(TAG).d("downstreamFormat [%s]", Format.toLogString(mediaLoadData.trackFormat))
            videoStateListener?.onVideoInputFormatChanged(mediaLoadData.mediaStartTimeMs, mediaLoadData.trackFormat)
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (isTheLimitingTsSegmentRequestsFeatureEnabled && error is TsRequestException) {
            Timber.tag(TAG).d("segment request over its time limit [%s]", loadEventInfo.uri)
        } else {
            Timber.tag(TAG).e(error, "loadError [%s]", loadEventInfo.uri)
        }
    }

    private fun getStateString(state: Int): String = when (state) {
        Player.STATE_BUFFERING -> "BUFFERING"
        Player.STATE_ENDED -> "ENDED"
        Player.STATE_IDLE -> "IDLE"
        Player.STATE_READY -> "READY"
        else -> "?"
    }
}
