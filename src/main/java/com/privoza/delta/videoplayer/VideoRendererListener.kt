/*
 * Declares the callbacks a video renderer reports to its host: ID3 tags, dropped frames,
 * buffering, load, play and pause with a reason, seeks, errors, end card, chunk download progress,
 * bitrate, frame rate and chapter starts. getCreditCuePoint is the one member that returns a value
 * to the caller.
 */
package com.privoza.delta.videoplayer

import android.net.Uri

interface VideoRendererListener {

    /**
     * Kept only in source, so it marks reason parameters without any runtime check.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayReason

    fun onId3TagNielsen(id3tag: String)

    fun onId3Tag(assetId: String)

    fun onDroppedFrames(count: Int, elapsed: Long)

    fun onTrackBufferStart(bufferingContent: Boolean?)

    fun onTrackBufferComplete(bufferingContent: Boolean?)

    fun onTrackVideoLoad(positionMs: Long, isLive: Boolean)

    fun onPlayerPlay(@PlayReason reason: String?)

    fun onPlayerStateChanged(playWhenReady: Boolean, playerState: Int)

    fun onPlayerPaused(@PlayReason reason: String?)

    fun onResumeWithPlayerState(playerState: Int, durationInSec: Int)

    fun setElapsedTime(elapsedRealtimeMs: Int)

    fun maybeShowEndCard(countdownTime: Long)

    fun hideEndCard()

    fun onPlayerError(message: String, errorCode: Int)

    fun onPlayerSeekEnd(positionInMs: Long, isUserInitiatedSeek: Boolean)

    fun onPlayerSeekStart(positionInMs: Long, isUserInitiatedSeek: Boolean)

    fun getCreditCuePoint(): Int

    fun onChunkPercentDownloadChanged(uri: Uri?, percentage: Float)

    fun hideNetworkBug()

    fun setBitRate(bitrate: Int)

    fun setFrameRate(frameRate: Float)

    fun onChapterStarted(currentTime: Long)
}

/**
 * Reason strings passed to onPlayerPlay and onPlayerPaused.
 */
const val REASON_APP_MOVED = "App Foregrounded/Backgrounded"
const val REASON_USER_REQUESTED = "User Requested"
