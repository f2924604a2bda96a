/*
 * Turns the Cast framework's session, loaded media and pending request into one PlaybackState for
 * the UI. The public overloads form a chain: the session-level adapt picks a route, the
 * RemoteMediaClient overload gathers flags from the client and the media, and the flag-only
 * overload makes the decision and can also be called directly. Loading a next item outranks every
 * player state. Live versus VOD is decided from the app's playback type before the stream type,
 * and live states are further split by restart ability. The class holds no state, so calls can
 * come in any order.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.BufferingLive
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.BufferingVod
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.Idle
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LivePaused
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LivePlaying
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LiveRestartPaused
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LiveRestartPlaying
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LoadingNextLiveItem
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.LoadingNextVodItem
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.NoMediaSession
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.Unknown
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.VodPaused
import com.privoza.delta.videoplayer.googlecast.model.PlaybackState.VodPlaying
import com.privoza.delta.videoplayer.googlecast.model.facade.CastSessionResult
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback.Playback
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart
import com.valroto.playbacktypemodels.canRestartLive
import com.valroto.playbacktypemodels.isLiveType
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastPlaybackStateAdapter {

    /**
     * Routes by what is available: a session with loaded media runs the full client check, and a
     * session without media but with a pending Playback yields a loading state from that request
     * alone. Anything else, including media without a session, is NoMediaSession.
     */
    fun adapt(
        castSessionResult: CastSessionResult,
        mediaInfoResult: MediaInfoResult,
        pendingPlayback: PendingPlayback
    ): PlaybackState {
        val hasRemoteMediaClient = castSessionResult is CastSessionResult.Available
        return if (hasRemoteMediaClient && mediaInfoResult is MediaInfoResult.Available) {
            // The client read here may still be null; the next overload treats a null client as
            // having no media session, an UNKNOWN player state and no next-item load of its own.
            adapt(
                (castSessionResult as CastSessionResult.Available).castSession.remoteMediaClient,
                mediaInfoResult.mediaInfo,
                pendingPlayback
            )
        } else if (hasRemoteMediaClient && pendingPlayback is PendingPlayback.Playback) {
            adapt(pendingPlayback)
        } else {
            PlaybackState.NoMediaSession
        }
    }

    /**
     * Live pending types give LoadingNextLiveItem, and every other type gives LoadingNextVodItem.
     */
    private fun adapt(pendingPlayback: Playback) = if (pendingPlayback.playbackType.isLiveType()) {
        LoadingNextLiveItem
    } else {
        LoadingNextVodItem
    }

    fun adapt(
        remoteMediaClient: RemoteMediaClient?,
        mediaInfo: MediaInfo,
        pendingPlayback: PendingPlayback
    ): PlaybackState {
        // A null client gives false here and PLAYER_STATE_UNKNOWN below, which the flag overload
        // turns into NoMediaSession unless a load is pending.
        val hasMediaSession = remoteMediaClient?.hasMediaSession() ?: false
        val isLiveStream = mediaInfo.streamType == MediaInfo.STREAM_TYPE_LIVE
        val playerState = remoteMediaClient?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN
        val playbackTypeWithData = mediaInfo.getPlaybackTypeWithData()
        // Elvis binds tighter than ||, so this is true when the client reports a next-item load or
        // a Playback request is still pending, even with a null client.
        val loadingNextItem = remoteMediaClient?.isLoadingNextItem ?: false
                || pendingPlayback is Playback

        return adapt(
            hasMediaSession,
            playerState,
            isLiveStream,
            loadingNextItem,
            playbackTypeWithData
        )
    }

    fun adapt(
        hasMediaSession: Boolean,
        playerState: Int,
        isLiveStream: Boolean,
        loadingNextItem: Boolean,
        playbackType: PlaybackTypeWithData?
    ): PlaybackState {
        // The app's playback type wins over the stream type: isLiveStream is used only when the
        // media carries no playback type, so a LIVE stream tagged with a non-live type is treated
        // as VOD.
        val canRestartLive = playbackType?.canRestartLive() ?: false
        val isLiveRestart = playbackType is LiveRestart
        val isLive = playbackType?.isLiveType() ?: isLiveStream

        return when {
            // Loading is checked before the player state, so for example PLAYER_STATE_PLAYING with
            // loadingNextItem true gives LoadingNextLiveItem or LoadingNextVodItem, never a
            // playing state.
            playerState == MediaStatus.PLAYER_STATE_LOADING || loadingNextItem -> getLoadingState(
                isLive
            )
            else -> when (playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> getPlayingState(
                    isLive,
                    isLiveRestart,
                    canRestartLive
                )
                MediaStatus.PLAYER_STATE_BUFFERING -> getBufferingState(isLive)
                MediaStatus.PLAYER_STATE_PAUSED -> getPausedState(
                    isLive,
                    isLiveRestart,
                    canRestartLive
                )
                MediaStatus.PLAYER_STATE_IDLE -> Idle
                // Unknown and any unlisted code split on the session: Unknown when a media session
                // exists, NoMediaSession when it does not.
                MediaStatus.PLAYER_STATE_UNKNOWN -> getUnknownState(hasMediaSession)
                else -> getUnknownState(hasMediaSession)
            }

        }
    }

    private fun getUnknownState(hasMediaSession: Boolean) = when {
        hasMediaSession -> Unknown
        else -> NoMediaSession
    }

    private fun getLoadingState(live: Boolean) = when {
        live -> LoadingNextLiveItem
        else -> LoadingNextVodItem
    }

    private fun getPlayingState(
        live: Boolean,
        isLiveRestart: Boolean,
        canRestart: Boolean
    ) = when {
        // A LiveRestart type gives LiveRestartPlaying; other live types give LivePlaying carrying
        // the restart flag, so canRestartLive true gives LivePlaying(true).
        live -> if (isLiveRestart) LiveRestartPlaying else LivePlaying(canRestart)
        else -> VodPlaying
    }

    private fun getBufferingState(live: Boolean) = when {
        live -> BufferingLive
        else -> BufferingVod
    }

    private fun getPausedState(
        live: Boolean,
        isLiveRestart: Boolean,
        canRestart: Boolean
    ) = when {
        // Same split as the playing case: LiveRestartPaused for a LiveRestart type, otherwise
        // LivePaused with the restart flag.
        live -> if (isLiveRestart) LiveRestartPaused else LivePaused(canRestart)
        else -> VodPaused
    }
}
