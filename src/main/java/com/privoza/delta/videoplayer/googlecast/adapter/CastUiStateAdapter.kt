/*
 * Builds the whole Cast UI state from one CastData snapshot. adapt first asks
 * CastPlaybackStateAdapter for the playback state, then combines it with the connection state to
 * decide how the cast controls show. It also reads titles, device name, ad break positions,
 * duration and feature flags from the loaded MediaInfo. A missing session or missing media falls
 * back to empty strings, an empty list, zero or false.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import androidx.annotation.VisibleForTesting
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState.Connected
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState.Connecting
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState.NoDevicesAvailable
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState.NotConnected
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState.NotInitialized
import com.privoza.delta.videoplayer.googlecast.model.CastControlsState
import com.privoza.delta.videoplayer.googlecast.model.CastUiState
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState
import com.privoza.delta.videoplayer.googlecast.model.data.CastData
import com.privoza.delta.videoplayer.googlecast.model.facade.CastSessionResult
import com.google.android.gms.cast.MediaMetadata

/**
 * Both collaborators default to new instances and can be replaced, for example with fakes in
 * tests.
 */
class CastUiStateAdapter(
    private val castImageAdapter: CastImageAdapter = CastImageAdapter(),
    private val castPlaybackStateAdapter: CastPlaybackStateAdapter = CastPlaybackStateAdapter()
) {

    fun adapt(castData: CastData): CastUiState {
        val images = castImageAdapter.adapt(castData.mediaInfoResult)
        val playbackState = castPlaybackStateAdapter.adapt(
            castData.sessionResult,
            castData.mediaInfoResult,
            castData.pendingPlayback
        )
        // The playback state has to be computed first, because control visibility depends on
        // whether it is active.
        val castControlsVisibility = adaptToCastControlsVisibility(castData, playbackState)
        val adBreakPositions = adaptAdBreakPositions(castData)
        val subtitle = adaptSubtitle(castData)
        val title = adaptTitle(castData)
        val deviceName = adaptDeviceName(castData)
        // Zero when no media is loaded.
        val streamDuration = castData.mediaInfoResult.mediaInfo?.streamDuration ?: 0L
        // Captions count as enabled whenever the key is present at all; any stored string, even
        // "false", makes this true.
        val captionsEnabled =
            castData.mediaInfoResult.mediaInfo?.metadata?.getString("captionsEnabled") != null
        // optBoolean yields false when the key is absent, and the Elvis gives false when there is
        // no media or no custom data.
        val scrubbingEnabled =
            castData.mediaInfoResult.mediaInfo?.customData?.optBoolean("scrubbingEnabled")
                ?: false
        val filmstripUrlHolder = castData.mediaInfoResult.mediaInfo.filmstrips
        // The naming crosses over: seriesName takes the series title from adaptTitle, and
        // videoTitle takes the item title from adaptSubtitle.
        return CastUiState(
            playbackState = playbackState,
            castImages = images,
            castDeviceName = deviceName,
            seriesName = title,
            videoTitle = subtitle,
            castControlsVisibility = castControlsVisibility,
            adBreakPositions = adBreakPositions,
            streamDuration = streamDuration,
            captionsEnabled = captionsEnabled,
            scrubbingEnabled = scrubbingEnabled,
            filmstripUrls = filmstripUrlHolder
        )
    }

    /**
     * Each ad break contributes its start position in milliseconds, in the order the media lists
     * them; no media or no breaks gives an empty list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun adaptAdBreakPositions(castData: CastData): List<Long> =
        castData.mediaInfoResult.mediaInfo?.adBreaks?.map { adBreak -> adBreak.playbackPositionInMs }
            ?: emptyList()

    /**
     * Empty when the session is not available or reports no device.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun adaptDeviceName(castData: CastData): String =
        when (val sessionResult = castData.sessionResult) {
            is CastSessionResult.Available -> sessionResult.castSession?.castDevice?.friendlyName ?: ""
            else -> ""
        }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun adaptTitle(castData: CastData): String =
        castData.mediaInfoResult.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SERIES_TITLE)
            ?: ""

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun adaptSubtitle(castData: CastData): String =
        castData.mediaInfoResult.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE) ?: ""

    /**
     * While connecting or connected, the controls are inflated and shown only for an active
     * playback state, and inflated but hidden otherwise; every other connection state disables
     * them. As a when expression without else it must cover every connected state, so a new state
     * needs its own branch here.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun adaptToCastControlsVisibility(
        castData: CastData,
        playbackState: PlaybackState
    ): CastControlsState =
        when (castData.connectedState) {
            Connecting -> if (playbackState.isActive) CastControlsState.Inflated.Visible else CastControlsState.Inflated.Hidden
            Connected -> if (playbackState.isActive) CastControlsState.Inflated.Visible else CastControlsState.Inflated.Hidden
            NotConnected -> CastControlsState.Disabled
            NoDevicesAvailable -> CastControlsState.Disabled
            NotInitialized -> CastControlsState.Disabled
        }
}
