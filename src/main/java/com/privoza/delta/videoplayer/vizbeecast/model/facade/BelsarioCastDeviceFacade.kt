/*
 * Bridges the Belsario session manager to the app's CastFacade contract, reporting connection
 * state and playback progress through Rx streams. At construction it registers a session-state
 * listener and seeds the connection relay with the manager's current state. Each later state
 * callback pushes a new CastConnectedState. The connected code also attaches a video-status
 * listener that feeds position and duration into a progress subject, and code 2 detaches it. Other
 * facade members return fixed values or do nothing, so Google Cast sessions, media info, seeking
 * and captions are not handled here.
 */
package com.privoza.delta.videoplayer.vizbeecast.model.facade

import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.ClosedCaptionsStateProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.MediaInfoResult
import com.privoza.delta.videoplayer.googlecast.model.ProgressResult
import com.privoza.delta.videoplayer.googlecast.model.data.PlayerStatus
import com.privoza.delta.videoplayer.googlecast.model.facade.CastContextResult
import com.privoza.delta.videoplayer.googlecast.model.facade.CastFacade
import com.privoza.delta.videoplayer.googlecast.model.facade.CastSessionResult
import com.privoza.delta.videoplayer.googlecast.model.facade.PendingPlayback
import com.privoza.delta.videoplayer.vizbeecast.repository.BelsarioContextRepository
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.framework.CastSession
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import kotlin.NotImplementedError
import timber.log.Timber
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.BelsarioSessionManager

/**
 * A cast facade implementation which utilizes the Belsario Service
 * to listen for cast status updates (connect, disconnect etc.), and
 * cast progress updates (progress, duration etc.).
 *
 * This implementation does not contain an additional state machine.
 *
 * @param belsarioContextRepository the repository containing the latest belsario context.
 */
class BelsarioCastDeviceFacade(
    belsarioContextRepository: BelsarioContextRepository,
    private val closedCaptionsStateProvider: ClosedCaptionsStateProvider
) : CastFacade {
    /**
     * BehaviorRelay keeps the latest state, so a new subscriber gets the current connection state
     * at once. A relay cannot be terminated by an error or completion.
     */
    private var castStateSubject: BehaviorRelay<CastConnectedState> = BehaviorRelay.create()
    private val progressPublishSubject = BehaviorSubject.create<ProgressResult>()
    /**
     * BUFFER keeps every state change for slow consumers instead of dropping any.
     */
    override val castConnectedStateObservable = castStateSubject.toFlowable(
        BackpressureStrategy.BUFFER
    )

    /**
     * Created before the init block runs, so the listener already exists when it is registered
     * there.
     */
    private var sessionStateListener: SessionStateListener? = getSessionStateListener()
    private var belsarioSessionManager: BelsarioSessionManager?

    init {
        // The manager may be null. In that case no listener is added, and the initial state is
        // built from a null session state.
        belsarioSessionManager = BelsarioContext.getInstance().sessionManager
        belsarioSessionManager?.addSessionStateListener(sessionStateListener)
        // Seeds the relay so isCastSessionActive and subscribers have a value before the first
        // callback arrives.
        castStateSubject.accept(
            CastConnectedState.fromBelsarioCastState(belsarioSessionManager?.sessionState)
        )
    }

    private val progressUpdateListener: VideoClient.VideoStatusListener =
        VideoClient.VideoStatusListener { videoStatus ->
            val result =
                    ProgressResult(videoStatus.streamPosition, videoStatus.streamDuration)
            // The BehaviorSubject replays the last position and duration to late subscribers.
            progressPublishSubject.onNext(result)
        }

    override fun observeVideoProgress(): Flowable<ProgressResult> {
        // LATEST drops intermediate progress values when the consumer lags and keeps only the
        // newest.
        return progressPublishSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override val isInAd: Boolean
        get() = false

    override val adHandler: AdHandler? = null

    override fun notifyPlaybackRequestStarted(playbackType: PlaybackTypeWithData?) {}

    private fun getSessionStateListener(): SessionStateListener {
        // Codes not matched below still fall through to the state emission at the end, so every
        // callback updates castStateSubject.
        return SessionStateListener { state ->
            // Belsario session state codes
            when (state) {
                1 ->
                    Timber.d("SessionState: No Devices Available")
                3 ->
                    Timber.d("SessionState: Connecting")
                4 -> {
                    Timber.d("SessionState: Connected")
                    BelsarioWrapper.addVideoStatusListener(progressUpdateListener)
                }
                2 ->
                    BelsarioWrapper.removeVideoStatusListener(progressUpdateListener)
            }
            // This runs after any listener change, so progress updates are already attached when
            // observers see the connected state.
            castStateSubject.accept(
                CastConnectedState.fromBelsarioCastState(state)
            )
        }
    }

    override val castContextObservable: Flowable<CastContextResult> =
        Flowable.just(CastContextResult.NoCastContext)

    override val castSessionObservable: Flowable<CastSessionResult> =
        Flowable.just(CastSessionResult.NoSession)

    override val isCastSessionActive: Boolean
        get() {
            // If no state has been emitted yet, the session is treated as inactive.
            val value = castStateSubject.value ?: return false
            return value is CastConnectedState.Connected || value is CastConnectedState.Connecting
        }

    override val playerStatusObservable: Flowable<PlayerStatus>
        get() = Flowable.just(PlayerStatus.unknown)

    /**
     * Media info always reports an error, so callers should not expect metadata from this facade.
     */
    override val mediaInfoObservable: Flowable<Status<MediaInfoResult>> =
        Flowable.just(Status.Error(NotImplementedError()))

    override val pendingPlaybackObservable: Flowable<PendingPlayback> =
        Flowable.just(PendingPlayback.None)

    override fun areCaptionsToggledOn(): Boolean {
        return false
    }

    override fun requestMediaInfo() {}

    override val castSession: CastSession?
        get() = null

    override fun seek(contentTime: Long) {}

    override fun rewind(stepMs: Long) {}

    override fun fastForward(stepMs: Long, durationPadding: Long) {}

    /**
     * The setter discards its argument, so the getter stays false whatever is assigned.
     */
    override var isScrubbingDisabled: Boolean
        get() = false
        set(scrubbingDisabled) {}

    companion object {
        private const val TAG = "BelsarioCastDeviceFacade"
    }
}
