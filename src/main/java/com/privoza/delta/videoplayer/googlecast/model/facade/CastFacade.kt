package com.privoza.delta.videoplayer.googlecast.model.facade

import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.Flowable

/**
 * Entry point to interact with the [CastSession].
 */
interface CastFacade {

    /**
     * Observes the availability of an [AdHandler] for any given instance of the [CastFacade].
     *
     * [AdHandler]s are responsible for displaying ads locally on the Android device while
     * ads are playing on the remote attached to the [CastSession].
     */
    val adHandler: AdHandler?

    /**
     * Provides a [Flowable] which emits updates to the [CastContext], or a null, if the
     * [CastContext] is not provided (ie, Google Cast is not supported by the app).
     */
    val castContextObservable: Flowable<CastContextResult>

    /**
     * Provides a [Flowable] which emits updates to the [CastSession].  If null, then there is not currently
     * an active [CastSession] with the remote.
     */
    val castSessionObservable: Flowable<CastSessionResult>

    /**
     * Retrieves the [CastSession] currently being used to connect with the remote.
     */
    val castSession: CastSession?

    /**
     * True when a [CastSession] is active, false otherwise
     */
    val isCastSessionActive: Boolean

    /**
     * Contains the state of the current Google Cast connection.
     */
    val castConnectedStateObservable: Flowable<CastConnectedState>

    /**
     * Observes whether or not a play request was initiated, to let the client know that a playerProperties is now
     * possible.
     */
    val pendingPlaybackObservable: Flowable<PendingPlayback>

    /**
     * Notify the [CastFacade] that a playback request was initiated to keep track of when a pending playerProperties
     * can now take place.  Notifies the [CastSession] of the upcoming playback so that it can be tracked throughout
     * the establishment of the remote connection.
     */
    fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?)

    /**
     * Observes the state of the remote player.
     */
    val playerStatusObservable: Flowable<PlayerStatus>

    /**
     * Observes the updates to the current [MediaInfoResult] which contains
     * the [MediaInfo] received from the cast receiver.
     */
    val mediaInfoObservable: Flowable<Status<MediaInfoResult>>

    /**
     * Emits the updates for the time values of the remote video.  Also emits notifications for the beginning and
     * complete of the stream.
     */
    fun observeVideoProgress(): Flowable<ProgressResult>

    /**
     * Work with the [CastSession] to request the [MediaInfoResult] from the Google Cast receiver.
     */
    fun requestMediaInfo()

    /**
     * Returns true if the playerProperties is currently in an advertisement.  If there are no advertisements in the
     * current playback, it will return false.
     */
    val isInAd: Boolean

    /**
     * Sends a command to the receiver to start play from the provided contentPositionMs.
     */
    fun seek(contentTime: Long)

    /**
     * Tells the media cast player to rewind the playback position by the provided amount of time.
     */
    fun rewind(stepMs: Long)

    /**
     * Tells the media cast player to fast forward the playback position by the provided amount of time.
     */
    fun fastForward(stepMs: Long, durationPadding: Long)

    /**
     * True if captions are toggled on, false otherwise.
     */
    fun areCaptionsToggledOn(): Boolean

    /**
     * True to disable scrubbing, false to allow scrubbing.
     */
    var isScrubbingDisabled: Boolean
}
