/*
 * Runs a video playback screen. On view creation it resumes any video session found in the saved
 * state. It forwards back, full-screen and analytics callbacks from the player to the immersive
 * layout, the session interactor and the metrics facade. It times the gap from a play request to
 * the "Video Playback Started" event and reports it as load time. Heartbeat errors are held until
 * the fragment is resumed; then the player fragments are removed and a conflict dialog is shown.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.KeyRing
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.offlinevideo.OfflineVideoViewModel
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import javax.inject.Inject
import javax.inject.Provider

/**
 * Dependencies come in through the constructor. Most arrive as providers, so each one is resolved
 * only when it is first used.
 */
@FragmentScope
class MpfWatchFragment @Inject constructor(
    @ForFragment private val lifecycleObserversProvider: Provider<Set<LifecycleObserver>>,
    private val immersiveLayoutProvider: Provider<ImmersiveLayout>,
    private val offlineVideoViewModelProvider: Provider<OfflineVideoViewModel>,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val torleRioViewModelProvider: Provider<TorleRioViewModel>,
    private val savedInstanceStatePolicyProvider: Provider<SavedInstanceStatePolicy>,
    private val videoSessionInteractorProvider: Provider<VideoSessionInteractor>,
    private val mpfVideoMetricsFacadeProvider: Provider<MpfVideoMetricsFacade>,
    private val telemetryProvider: TelemetryProvider,
    private val mpfVideoInstrumentation: MpfVideoInstrumentation
) : Fragment(), FoxVideoAnalyticsListener,
    FoxPlayer.OnBackButtonClickedListener,
    FoxPlayer.OnFullScreenClickedListener,
    ACMConflictDialogFragment.ACMDialogFragmentListener,
    TimedInstrumentation.TimedInstrumentationProvider {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these fields must first be read from one
     * thread. Here that is the main thread, where the lifecycle callbacks run.
     */
    private val torleRioViewModel: TorleRioViewModel by lazy(LazyThreadSafetyMode.NONE) { torleRioViewModelProvider.get() }
    private val offlineVideoViewModel: OfflineVideoViewModel by lazy(LazyThreadSafetyMode.NONE) { offlineVideoViewModelProvider.get() }
    private val immersiveLayout: ImmersiveLayout by lazy(LazyThreadSafetyMode.NONE) { immersiveLayoutProvider.get() }
    private val savedInstanceStatePolicy: SavedInstanceStatePolicy by lazy(LazyThreadSafetyMode.NONE) { savedInstanceStatePolicyProvider.get() }
    private val mpfVideoMetricsFacade: MpfVideoMetricsFacade by lazy(LazyThreadSafetyMode.NONE) { mpfVideoMetricsFacadeProvider.get() }
    private val videoSessionInteractor: VideoSessionInteractor by lazy(LazyThreadSafetyMode.NONE) { videoSessionInteractorProvider.get() }
    private val lifecycleObservers: Set<LifecycleObserver> by lazy(LazyThreadSafetyMode.NONE) { lifecycleObserversProvider.get() }

    /**
     * Both timers start in onCreateView. The screen-load timer ends in onResume. The more-items
     * timer is handed out through getTimedInstrumentation for another caller to end.
     */
    private val timedInstrumentation: TimedInstrumentation = TimedInstrumentation.once(mpfVideoInstrumentation::onScreenLoad)
    private val moreItemsLoadInstrumentation: TimedInstrumentation = TimedInstrumentation.once(mpfVideoInstrumentation::onLoadMoreEpisodes)

    /**
     * The orientation the activity requested before attach, put back in onStop. It stays null if
     * there was no activity at attach time.
     */
    private var activityOrientation: Int? = null
    /**
     * The pending flag records a heartbeat error that came in while it was not safe to show. The
     * safe flag is true only between onResume and onPause.
     */
    private var isHeartbeatErrorPending: Boolean = false
    private var isHeartbeatErrorSafe: Boolean = false
    /**
     * The id of the last video requested for playback and the wall-clock millis when the request
     * was seen. It is cleared after one playback-started event has been reported.
     */
    private var videoStartMeta: Pair<String, Long>? = null
    /**
     * True until the first load time is reported, so only that first report is marked as a fresh
     * start.
     */
    private var freshStart: Boolean = true
    /**
     * Kept so onDestroyView can dispose the subscription. It is nulled there, so a later destroy
     * does not dispose it twice.
     */
    private var disposeVideoSessionSubscription: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlock rotation while the player is shown, keeping the earlier request so it can be put
        // back.
        activityOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow removes any player fragments the child manager already holds, such as ones
        // restored after recreation, before the view is built.
        removeExistingPlayerFragments(synchronous = true)
        lifecycleObservers.forEach(lifecycle::addObserver)
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, "Player", emptyMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        timedInstrumentation.start()
        moreItemsLoadInstrumentation.start()
        return inflater.inflate(R.layout.fragment_mpf_watch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        immersiveLayout.onCreate(savedInstanceState)
        // Replays a saved session if there is one. It uses default PlaybackOptions when no options
        // were saved.
        val lastSessionInfo = videoSessionInteractor.getSessionState(savedInstanceState)
        lastSessionInfo.component1()?.let { videoSession ->
            videoSessionInteractor.requestPlayback(videoSession, lastSessionInfo.component2() ?: PlaybackOptions())
        }
        // Only PlayVideo sessions stamp the start. Other session kinds return early and leave any
        // earlier stamp as it is.
        val videoSessionSubscription = videoSessionInteractor.activeVideoSession.subscribe { videoSession ->
            videoStartMeta = when (videoSession) {
                is VideoSession.PlayVideo -> videoSession.videoItem.id to System.currentTimeMillis()
                else -> return@subscribe
            }
        }
        // Holds a bound reference to dispose rather than the subscription itself.
        disposeVideoSessionSubscription = videoSessionSubscription::dispose
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeVideoSessionSubscription?.invoke()
        disposeVideoSessionSubscription = null
    }

    override fun onResume() {
        super.onResume()
        timedInstrumentation.end()
        // Passes a KeyRing flag, built with the debug-build resource, to the offline view model on
        // each resume.
        safeLet(requireActivity().application, offlineVideoViewModel) { appContext, viewModel ->
            viewModel.onResume(KeyRing(appContext, resources.getBoolean(R.bool.isDebugBuild)).isBriridorEnabled())
        }
        // The safe flag must be set before the replay below, or onHeartbeatError would just queue
        // the error again.
        isHeartbeatErrorSafe = true
        if (isHeartbeatErrorPending) {
            onHeartbeatError()
        }
    }

    override fun onPause() {
        super.onPause()
        offlineVideoViewModel.onPause()
        // From here until the next resume, heartbeat errors are queued instead of shown.
        isHeartbeatErrorSafe = false
    }

    override fun onStop() {
        super.onStop()
        // Puts back the orientation saved in onAttach and clears the discovery full-screen state.
        activityOrientation?.let { requestedOrientation ->
            activity?.requestedOrientation = requestedOrientation
        }
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the data intent is not passed on.
        torleRioViewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        immersiveLayout.onSaveInstanceState(outState)
        videoSessionInteractor.saveSessionState(outState)
        // All three write into the same bundle. onViewCreated reads the session part back through
        // getSessionState.
        savedInstanceStatePolicy.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        immersiveLayout.onConfigurationChanged()
    }

    /**
     * If there are no player fragments, no transaction is started. By default the commit is
     * asynchronous; only onCreate asks for commitNow.
     */
    fun removeExistingPlayerFragments(synchronous: Boolean = false) {
        with(childFragmentManager) {
            val playerFragments = fragments.filterIsInstance<FoxPlayerBaseFragment>()
            if (playerFragments.isNotEmpty()) {
                beginTransaction().run {
                    playerFragments.forEach { fragment ->
                        remove(fragment)
                    }
                    if (synchronous) commitNow() else commit()
                }
            }
        }
    }

    override fun onBackButtonClicked() {
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(false)
        // Leaves full screen first, then cancels the session, so the layout is restored before
        // playback ends.
        if (immersiveLayout.isInFullScreen()) {
            immersiveLayout.onBackButtonClickedInFullScreen()
        }
        videoSessionInteractor.cancelActiveVideoSession()
    }

    override fun onFullScreenClicked(fullScreen: Boolean) {
        // The player's flag is inverted before it reaches the layout: true from the player becomes
        // false here.
        immersiveLayout.onFullScreenClicked(!fullScreen)
    }

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        this.mpfVideoMetricsFacade.onEventFired(eventName, properties)
        // Every event goes to the metrics facade first. Load time is reported only if a start
        // stamp exists and content_asset_id is a String. For example, a stamp at 1000 and this
        // event at 3500 gives 2500 ms. The id comes from the event properties, not from the stamp.
        if ("Video Playback Started" == eventName) {
            val videoStartMeta = videoStartMeta ?: return
            val videoId = properties["content_asset_id"] as? String ?: return
            mpfVideoInstrumentation.onVideoLoad(videoId, System.currentTimeMillis() - videoStartMeta.second, freshStart)
            this.videoStartMeta = null
            freshStart = false
        }
    }

    //    region ACM
    override fun onACMResolveConflict() {
        // Resolving the conflict cancels the active session.
        videoSessionInteractor.cancelActiveVideoSession()
    }

    fun onHeartbeatError() {
        if (isHeartbeatErrorSafe) {
            // Uses the default asynchronous commit, so the player fragments go on the next frame
            // rather than at once.
            removeExistingPlayerFragments()

            val errorTitle = CommonStringsProvider.getString(R.string.concurrencyMonitoring_errorTitle)
            val errorMessage = CommonStringsProvider.getString(R.string.concurrencyMonitoring_errorMessage)
            // The dialog uses the error message as both its title and body (the LIFO text, as
            // isFifo is false). Its button is the dialog's own OK, so the error title has no place.
            ACMConflictDialogFragment.newInstance(
                false,
                ConcurrencyConfig(
                    errorTitle = errorMessage,
                    LIFOErrorText = errorMessage,
                )
            ).show(childFragmentManager, "Conflict DialogFragment")

            // Clears the queue so onResume does not show the dialog a second time.
            isHeartbeatErrorPending = false
        } else {
            // Queued; onResume calls this again once it is safe.
            isHeartbeatErrorPending = true
        }
    }
    //    endregion

    override fun getTimedInstrumentation(): TimedInstrumentation = moreItemsLoadInstrumentation

    companion object {
        /**
         * The fully qualified class name as a compile-time string, so callers can refer to the
         * fragment by name.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment"
    }
}
