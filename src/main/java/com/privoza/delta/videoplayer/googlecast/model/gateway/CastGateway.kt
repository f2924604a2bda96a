/*
 * Wraps one CastFacade and exposes its connection state, progress, player status and transport
 * commands through ICastGateway. Most members pass straight through to the facade. Play, pause and
 * isPaused instead use the RemoteMediaClient of the facade's current session, so they return null
 * or false when there is no session. The castData stream merges six facade streams into one
 * CastData snapshot. getInstance lazily builds one process-wide instance from CastFacadeFactory.
 */
package com.privoza.delta.videoplayer.googlecast.model.gateway

import android.content.Context
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.googlecast.factory.CastFacadeFactory
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.CastData
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.privoza.delta.videoplayer.googlecast.model.facade.CastFacade
import com.privoza.delta.videoplayer.vizbeecast.model.facade.BelsarioCastDeviceFacade
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

/**
 * Negative, so it cannot be mistaken for a progress value of zero or more.
 */
const val NO_PROGRESS = -1L

/**
 * The app's one entry to the cast device: commands and streams go to the [CastFacade] picked by
 * [CastFacadeFactory], play and pause go to the session's remote media client.
 */
class CastGateway(private val castFacade: CastFacade) : ICastGateway {

    /**
     * Set by the player screen when the video may not be scrubbed; seeking is refused meanwhile.
     */
    @Volatile
    var scrubbingDisabled: Boolean = false
        private set

    /**
     * The property's setter is private, so this is the only way to change the flag. It updates the
     * local copy that canSeek reads and the facade's copy together, keeping the two in step.
     */
    fun setScrubbingDisabled(disabled: Boolean) {
        scrubbingDisabled = disabled
        castFacade.isScrubbingDisabled = disabled
    }

    /**
     * True while a cast session is active.
     */
    val castConnected: Boolean
        get() = castFacade.isCastSessionActive

    /**
     * This is re-read on every access, so it follows session changes and is null whenever the
     * facade has no session.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = castFacade.castSession?.remoteMediaClient

    /**
     * combineLatest emits nothing until each of the six sources has emitted at least once. After
     * that it emits a new CastData whenever any one of them changes. An error from any source ends
     * the stream with a single CastData.EMPTY instead of passing the error on.
     */
    override val castData: Flowable<CastData> = Flowables.combineLatest(
        castFacade.castConnectedStateObservable,
        castFacade.castSessionObservable,
        castFacade.mediaInfoObservable,
        castFacade.castContextObservable,
        castFacade.pendingPlaybackObservable,
        castFacade.playerStatusObservable
    ) { connectedState, sessionResult, mediaInfoResult, castContextResult, pendingPlayback, playerStatus ->
        CastData(
            connectedState = connectedState,
            sessionResult = sessionResult,
            mediaInfoResult = mediaInfoResult,
            castContextResult = castContextResult,
            pendingPlayback = pendingPlayback,
            playerStatus = playerStatus
        )
    }.onErrorReturnItem(CastData.EMPTY)

    override fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?) =
        castFacade.notifyPlaybackRequestStarted(playbackType)

    /**
     * Because of the safe call, no command is sent and null is returned when the session or its
     * client is missing.
     */
    override fun play(): PendingResult<RemoteMediaClient.MediaChannelResult>? = remoteMediaClient?.play()

    override fun pause(): PendingResult<RemoteMediaClient.MediaChannelResult>? = remoteMediaClient?.pause()

    override val isPaused: Boolean
        get() = remoteMediaClient?.isPaused ?: false

    override val isInAd: Boolean
        get() = castFacade.isInAd

    override fun observeVideoProgress(): Flowable<ProgressResult> = castFacade.observeVideoProgress()

    /**
     * This is true only when the facade is a BelsarioCastDeviceFacade instance.
     */
    override val isBelsarioEnabled: Boolean
        get() = castFacade is BelsarioCastDeviceFacade

    override fun requestMediaInfo() = castFacade.requestMediaInfo()

    override fun areCaptionsToggledOn(): Boolean = castFacade.areCaptionsToggledOn()

    override fun rewind(stepMs: Long) = castFacade.rewind(stepMs)

    /**
     * Both conditions must hold. For example, with scrubbingDisabled false and isInAd true, the
     * result is false.
     */
    override fun canSeek(): Boolean = !scrubbingDisabled && !castFacade.isInAd

    override fun seek(progress: Long) = castFacade.seek(progress)

    override fun fastForward(stepMs: Long, durationPadding: Long) = castFacade.fastForward(stepMs, durationPadding)

    override fun observePlayerStatus(): Flowable<PlayerStatus> = castFacade.playerStatusObservable

    override fun castConnectedStateObservable(): Flowable<CastConnectedState> = castFacade.castConnectedStateObservable

    override val isRemoteMediaClientAvailable: Boolean
        get() = remoteMediaClient != null

    override val castSession: CastSession?
        get() = castFacade.castSession

    override val castDeviceFriendlyName: String?
        get() = castFacade.castSession?.castDevice?.friendlyName

    override val adHandler: AdHandler?
        get() = castFacade.adHandler

    companion object {
        @Volatile
        private var instance: CastGateway? = null

        // Double-checked locking so only one gateway is built
        @JvmStatic
        fun getInstance(context: Context): CastGateway {
            // This first check lets calls after creation skip the lock.
            if (instance == null) {
                synchronized(this) {
                    // This second check, made under the lock, stops two threads that both saw null
                    // from each building a gateway. Only the first caller's context reaches
                    // CastFacadeFactory.
                    if (instance == null) {
                        instance = CastGateway(CastFacadeFactory(context).castFacade)
                    }
                }
            }
            // The value cannot be null here, because the block above assigned it whenever it was
            // missing.
            return instance as CastGateway
        }
    }
}
