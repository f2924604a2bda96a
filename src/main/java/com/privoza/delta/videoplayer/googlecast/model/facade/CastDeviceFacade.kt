/*
 * Once the repository emits a cast context, the facade publishes the current cast state and
 * session and installs its listeners. onSession then moves the media client callbacks, the
 * progress listener and the channel callbacks from the previous session to the new one, keeping a
 * session only while it is connected. Most state lives in BehaviorRelays seeded with defaults and
 * exposed as Flowables, so a new subscriber gets the latest value at once. Playback commands go to
 * the current session's media client and do nothing while there is none.
 */
package com.privoza.delta.videoplayer.googlecast.model.facade

import com.privoza.delta.common.model.Status
import com.privoza.delta.commonuilib.extension.ClosedCaptionsState
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.ClosedCaptionsStateProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.CastChannelNamespace
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.privoza.delta.videoplayer.googlecast.repository.CastContextRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * A cast facade on the Google Cast framework. The [CastContext] comes from the configuration
 * (see [CastContextRepository]); from then on the cast state, the current [CastSession], the
 * media the receiver plays and its progress are followed through the framework's listeners.
 * Commands go to the session's [RemoteMediaClient].
 *
 * @param configCastContextRepository gives the cast context once the configuration names the
 * receiver app.
 * @param colorCaptionService the app's closed captions state.
 */
class CastDeviceFacade(
    configCastContextRepository: CastContextRepository,
    private val colorCaptionService: ClosedCaptionsStateProvider
) : CastFacade {

    /**
     * Each relay starts with a default, so subscribers see a value before any cast context
     * arrives, and relays never deliver errors or completion.
     */
    private val castContextSubject: BehaviorRelay<CastContextResult> =
        BehaviorRelay.createDefault(CastContextResult.NoCastContext)
    private val castStateSubject: BehaviorRelay<CastConnectedState> =
        BehaviorRelay.createDefault(CastConnectedState.NotInitialized)
    private val castSessionSubject: BehaviorRelay<CastSessionResult> =
        BehaviorRelay.createDefault(CastSessionResult.NoSession)
    private val mediaInfoSubject: BehaviorRelay<Status<MediaInfoResult>> =
        BehaviorRelay.createDefault(Status.Loading)
    private val pendingPlaybackSubject: BehaviorRelay<PendingPlayback> =
        BehaviorRelay.createDefault(PendingPlayback.None)
    private val playerStatusSubject: BehaviorRelay<PlayerStatus> =
        BehaviorRelay.createDefault(PlayerStatus.unknown)
    /**
     * Unlike the relays, this subject has no default, so progress subscribers get nothing until
     * the first tick of the progress listener.
     */
    private val progressPublishSubject = BehaviorSubject.create<ProgressResult>()

    /**
     * The session whose remote media client and channels are listened to; null while none is
     * connected.
     */
    override var castSession: CastSession? = null
        /**
         * Written only by onSession, which keeps it null unless the session is connected.
         */
        private set

    /**
     * Read through castSession on every call, so it follows session changes and is null with no
     * session or no media client.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = castSession?.remoteMediaClient

    private val castStateListener = CastStateListener { castState ->
        castStateSubject.accept(CastConnectedState.from(castState))
    }

    /**
     * Only started and resumed attach a session. Start failure, resume failure, end and suspension
     * all pass null and detach it, while the starting, ending and resuming callbacks are ignored.
     */
    private val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {}

        override fun onSessionStarted(session: CastSession, sessionId: String) = onSession(session)

        override fun onSessionStartFailed(session: CastSession, error: Int) = onSession(null)

        override fun onSessionEnding(session: CastSession) {}

        override fun onSessionEnded(session: CastSession, error: Int) = onSession(null)

        override fun onSessionResuming(session: CastSession, sessionId: String) {}

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onSession(session)

        override fun onSessionResumeFailed(session: CastSession, error: Int) = onSession(null)

        override fun onSessionSuspended(session: CastSession, reason: Int) = onSession(null)
    }

    /**
     * Status and metadata updates both republish the media info, so either kind of change reaches
     * mediaInfoObservable.
     */
    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() = publishMediaInfo()

        override fun onMetadataUpdated() = publishMediaInfo()
    }

    /**
     * Called every PROGRESS_INTERVAL_MS while attached. The ad break and the ad clips are read at
     * each tick and are null when the receiver has none.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
        val mediaStatus = remoteMediaClient?.mediaStatus
        progressPublishSubject.onNext(
            ProgressResult(
                progressMs,
                durationMs,
                mediaStatus?.currentAdBreak,
                remoteMediaClient?.mediaInfo?.adBreakClips
            )
        )
    }

    /**
     * Declared after the relays and listeners it uses: property initializers run in order, so a
     * context delivered during construction finds them already set. An error leaves every relay at
     * its default.
     */
    private val castContextDisposable: Disposable = configCastContextRepository.castContext
        .subscribe(
            { castContext -> onCastContext(castContext) },
            { error -> Timber.w(error, "No cast context: Google Cast stays off") }
        )

    override val castContextObservable: Flowable<CastContextResult> =
        castContextSubject.toFlowable(BackpressureStrategy.LATEST)

    override val castSessionObservable: Flowable<CastSessionResult> =
        castSessionSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * BUFFER keeps every state transition for slow consumers instead of dropping connect or
     * disconnect events.
     */
    override val castConnectedStateObservable: Flowable<CastConnectedState> =
        castStateSubject.toFlowable(BackpressureStrategy.BUFFER)

    override val pendingPlaybackObservable: Flowable<PendingPlayback> =
        pendingPlaybackSubject.toFlowable(BackpressureStrategy.LATEST)

    override val playerStatusObservable: Flowable<PlayerStatus> =
        playerStatusSubject.toFlowable(BackpressureStrategy.LATEST)

    override val mediaInfoObservable: Flowable<Status<MediaInfoResult>> =
        mediaInfoSubject.toFlowable(BackpressureStrategy.LATEST)

    override val isCastSessionActive: Boolean
        get() = castSession?.isConnected ?: false

    override val isInAd: Boolean
        get() = remoteMediaClient?.isPlayingAd ?: false

    override val adHandler: AdHandler? = null

    override var isScrubbingDisabled: Boolean = false

    /**
     * The current cast state is published before the listener is added, so subscribers see the
     * present state even if no change event follows.
     */
    private fun onCastContext(castContext: CastContext) {
        castContextSubject.accept(CastContextResult.from(castContext))
        castStateSubject.accept(CastConnectedState.from(castContext.castState))
        castContext.addCastStateListener(castStateListener)
        castContext.sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // A session resumed before the listener was added is taken up here.
        onSession(castContext.sessionManager.currentCastSession)
    }

    /**
     * The old session is detached before the new one is attached. Passing the same session again,
     * as after a resume, re-registers the callbacks instead of adding them twice.
     */
    private fun onSession(session: CastSession?) {
        castSession?.let { oldSession ->
            oldSession.remoteMediaClient?.unregisterCallback(remoteMediaClientCallback)
            oldSession.remoteMediaClient?.removeProgressListener(progressListener)
            removeMediaChannels(oldSession)
        }
        // A session that is not yet connected counts as none; for example, one still starting
        // makes castSession null.
        castSession = session?.takeIf { it.isConnected }
        // Published after the field is set, so a subscriber reading castSession in its callback
        // sees the new value.
        castSessionSubject.accept(CastSessionResult.from(castSession))
        castSession?.let { newSession ->
            newSession.remoteMediaClient?.registerCallback(remoteMediaClientCallback)
            newSession.remoteMediaClient?.addProgressListener(progressListener, PROGRESS_INTERVAL_MS)
            listenToMediaChannels(newSession)
        } ?: run {
            // With no session, player status and pending playback return to their defaults, so a
            // start or completion from the lost session does not carry over.
            playerStatusSubject.accept(PlayerStatus.unknown)
            pendingPlaybackSubject.accept(PendingPlayback.None)
        }
        // Republished in both cases; without a media client the info falls back to Loading.
        publishMediaInfo()
    }

    /**
     * The receiver announces on its own channels when a media starts and when it completes.
     */
    private fun listenToMediaChannels(session: CastSession) {
        // If registering fails, the error is logged and the session is still used, only without
        // start and completion events.
        try {
            // The message content is ignored; any message on the start channel counts as a start.
            session.setMessageReceivedCallbacks(CastChannelNamespace.MediaStart.getChannelNamespace()) { _, _, _ ->
                // The requested playback has begun on the receiver.
                pendingPlaybackSubject.accept(PendingPlayback.None)
                // The pending request is cleared before mediaStart is published, so a mediaStart
                // subscriber already sees no pending playback.
                playerStatusSubject.accept(PlayerStatus.mediaStart)
            }
            session.setMessageReceivedCallbacks(CastChannelNamespace.MediaComplete.getChannelNamespace()) { _, _, _ ->
                playerStatusSubject.accept(PlayerStatus.mediaComplete)
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to listen to the receiver's media channels")
        }
    }

    private fun removeMediaChannels(session: CastSession) {
        // Failures here are only logged, so detaching an already closed session still lets
        // onSession attach the next one.
        try {
            session.removeMessageReceivedCallbacks(CastChannelNamespace.MediaStart.getChannelNamespace())
            session.removeMessageReceivedCallbacks(CastChannelNamespace.MediaComplete.getChannelNamespace())
        } catch (e: Exception) {
            Timber.w("Unable to clean up the media channels because the session is already gone.")
        }
    }

    /**
     * Loading while the receiver has no media; the listing id is the videoID of the media's
     * custom data (see CustomDataBuilder).
     */
    private fun publishMediaInfo() {
        val mediaInfo = remoteMediaClient?.mediaInfo
        mediaInfoSubject.accept(
            if (mediaInfo == null) {
                Status.Loading
            } else {
                // JSONObject.optString gives an empty string for a missing key, and a missing
                // custom data object also gives an empty string. For example, {"videoID":"abc"}
                // yields "abc".
                Status.Success(MediaInfoResult(mediaInfo, mediaInfo.customData?.optString(VIDEO_ID_KEY) ?: ""))
            }
        )
    }

    override fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?) {
        // A null type means no playback is pending.
        pendingPlaybackSubject.accept(
            if (playbackType == null) PendingPlayback.None else PendingPlayback.Playback(playbackType)
        )
    }

    override fun observeVideoProgress(): Flowable<ProgressResult> {
        // LATEST keeps only the newest position for slow consumers, since older progress values
        // are superseded.
        return progressPublishSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun requestMediaInfo() {
        // The reply arrives through onStatusUpdated, which republishes the media info.
        remoteMediaClient?.requestStatus()
    }

    override fun seek(contentTime: Long) {
        // While scrubbing is disabled, this seek and those from rewind and fastForward are dropped
        // silently.
        if (!isScrubbingDisabled) {
            remoteMediaClient?.seek(contentTime)
        }
    }

    override fun rewind(stepMs: Long) {
        val client = remoteMediaClient ?: return
        // The step is clamped at 0. For example, position 5000 with step 10000 seeks to max(0,
        // -5000) = 0.
        seek(maxOf(0L, client.approximateStreamPosition - stepMs))
    }

    override fun fastForward(stepMs: Long, durationPadding: Long) {
        val client = remoteMediaClient ?: return
        // Stops short of the end by durationPadding, so a step never runs past the media.
        val end = maxOf(0L, client.streamDuration - durationPadding)
        // For example, duration 60000, padding 5000, position 50000 and step 10000 give end 55000,
        // and the seek goes to min(55000, 60000) = 55000.
        seek(minOf(end, client.approximateStreamPosition + stepMs))
    }

    override fun areCaptionsToggledOn(): Boolean {
        // Any state other than DISABLED counts as captions on.
        return colorCaptionService.closedCaptionsState != ClosedCaptionsState.DISABLED
    }

    companion object {
        /**
         * Milliseconds between progress listener ticks.
         */
        private const val PROGRESS_INTERVAL_MS = 1000L
        private const val VIDEO_ID_KEY = "videoID"
    }
}
