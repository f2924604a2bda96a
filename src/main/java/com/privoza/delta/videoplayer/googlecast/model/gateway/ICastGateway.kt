package com.privoza.delta.videoplayer.googlecast.model.gateway

import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.CastData
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import io.reactivex.Flowable

/**
 * Gateway to the playback state and controls of the connected cast device.
 */
interface ICastGateway {

    /**
     * This function is used to tell the gateway to reset the remote media client to a starting state to
     * prepare for the player to be launched.
     */
    fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?)
    /**
     * Asks the cast device to resume playback; a null result means no request could be sent.
     */
    fun play(): PendingResult<RemoteMediaClient.MediaChannelResult>?

    /**
     * This function is used to tell the cast device to pause playback.
     *
     * @return [PendingResult] to watch for a result from the Cast API
     */
    fun pause(): PendingResult<RemoteMediaClient.MediaChannelResult>?
    val isPaused: Boolean
    val isInAd: Boolean
    /**
     * Emits playback progress results from the cast device as they arrive.
     */
    fun observeVideoProgress(): Flowable<ProgressResult>
    val isBelsarioEnabled: Boolean
    fun requestMediaInfo()
    fun areCaptionsToggledOn(): Boolean
    /**
     * Moves playback back by stepMs milliseconds.
     */
    fun rewind(stepMs: Long)
    fun canSeek(): Boolean
    /**
     * Seeks to the given position; check canSeek before calling.
     */
    fun seek(progress: Long)
    /**
     * Moves forward by stepMs; durationPadding is taken with the media duration when bounding the
     * jump.
     */
    fun fastForward(stepMs: Long, durationPadding: Long)
    fun observePlayerStatus(): Flowable<PlayerStatus>
    /**
     * Emits connection state changes of the cast session.
     */
    fun castConnectedStateObservable(): Flowable<CastConnectedState>
    val castData: Flowable<CastData>
    /**
     * When false, playback controls have no remote media client to act on.
     */
    val isRemoteMediaClientAvailable: Boolean
    /**
     * Null while no cast session is active.
     */
    val castSession: CastSession?
    val castDeviceFriendlyName: String?
    val adHandler: AdHandler?
}
