/*
 * Hosts a video player screen. It injects its collaborators in onCreate and then ties each
 * lifecycle callback to playback, screen orientation, the fullscreen layout and an offline engine.
 * A subscription to the video session starts watch-time tracking for each PlayVideo and records
 * the requested stream. The "Video Content Started" analytic event then reports that stream,
 * flagging the first report as the first playback. A conflict reported while the fragment is not
 * resumed is held in a flag and shown as a dialog on the next resume, and dismissing that dialog
 * stops playback.
 */
package app.mpf.di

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
import app.util6.SpannedLinkOpener
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.AppServiceKeys
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.common.ResourceStrings
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import concurrency.ConcurrencyConfig
import concurrency.ConflictDialogFragment
import app.download.model.OfflineVideoViewModel
import immersive.DiscoveryFullscreenFactory
import app.telemetry.video.VideoLoadTimeReporter
import javax.inject.Inject
import loglevel.LogLevel
import app.audio.PlayerManager
import preview.TorleRioController
import app.resources10.LayoutIds
import app.resources10.StringResourceIds
import subscriptions.SubscriptionBag
import subscriptionutils.addTo
import suppliers.ValueSupplier
import telemetry.TelemetryProvider
import timing.ElapsedTimer
import tracking.onFragmentPaused
import playback.session.PlaybackOptions
import playback.session.PlaybackSession
import playback.session.VideoSessionInteractor
import javax.inject.Provider

class MpfWatchFragment : Fragment(),
    FoxVideoAnalyticsListener,
    FoxPlayer.OnBackButtonClickedListener,
    FoxPlayer.OnFullScreenClickedListener,
    ConflictDialogFragment.Listener,
    ElapsedTimer.TimerProvider {

    companion object {
        private const val ANALYTIC_EVENT_VIDEO_PLAYBACK_STARTED = "Video Playback Started"
        private const val ANALYTIC_EVENT_VIDEO_CONTENT_STARTED = "Video Content Started"
    }

    /**
     * Lazy because the provider is a lateinit field filled by injection in onCreate; reading this
     * earlier throws UninitializedPropertyAccessException, and the same holds for every lazy
     * provider-backed property below.
     */
    private val torleRioViewModel by lazy { torleRioViewModelProvider.get() }

    @Inject
    lateinit var offlineVideoViewModelProvider: Provider<OfflineVideoViewModel>
    private val offlineVideoViewModel by lazy { offlineVideoViewModelProvider.get() }

    @Inject
    lateinit var discoveryFullscreenInteractor: ObservableFlag

    @Inject
    lateinit var torleRioViewModelProvider: Provider<TorleRioController>

    @Inject
    lateinit var savedInstanceStatePolicyProvider: Provider<PlayerProgressSaver>

    @Inject
    lateinit var videoSessionInteractorProvider: Provider<VideoSessionInteractor>


    @Inject
    lateinit var mpfVideoMetricsFacadeProvider: Provider<MpfVideoMetricsFacade>

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var mpfVideoInstrumentation: VideoLoadTimeReporter

    @Inject
    lateinit var videoInstrumentation: WatchTimeTracker

    private val mpfVideoMetricsFacade by lazy { mpfVideoMetricsFacadeProvider.get() }
    private val immersiveLayout by lazy { immersiveLayoutProvider.get() }
    private val savedInstanceStatePolicy by lazy { savedInstanceStatePolicyProvider.get() }
    /**
     * Orientation the activity had when the fragment attached, restored in onStop; stays null if
     * there was no activity at attach time.
     */
    private var savedRequestedOrientation: Int? = null
    /**
     * True until the first "Video Content Started" event with a pending stream; that report alone
     * is flagged as the first playback.
     */
    private var isFirstPlayback = true
    private val videoSessionInteractor by lazy { videoSessionInteractorProvider.get() }

    // Asset id of the stream being loaded and the time its playback was requested
    private var pendingStream: Pair<String, Long>? = null


    /**
     * Started when the view is inflated and stopped in onResume, so the reported value covers the
     * span from view creation to resume.
     */
    private val reportTimer: ElapsedTimer = ElapsedTimer.createRepeating {
        mpfVideoInstrumentation.reportVideoScreenLoadTime(it)
    }

    /**
     * Started with the view; it is the timer handed out through timer().
     */
    private val heartbeatTimer: ElapsedTimer = ElapsedTimer.createRepeating {
        mpfVideoInstrumentation.reportMoreItemLoadTime(it)
    }


    /**
     * Mirrors onResume/onPause so showConflictDialog can decide whether the dialog may be shown
     * now.
     */
    private var isResumed = false

    @Inject
    lateinit var keyRing: ValueSupplier<AppServiceKeys>

    @Inject
    lateinit var lifecycleObserversProvider: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>
    private val lifecycleObservers by lazy { lifecycleObserversProvider.get() }

    // Set when a conflict is reported while the fragment is not resumed; the dialog is shown on resume
    private var conflictDialogPending = false

    /**
     * Holds the session subscription made in onViewCreated; it is cleared both when the view is
     * destroyed and when the fragment is destroyed.
     */
    private val compositeDisposable = SubscriptionBag()

    @Inject
    lateinit var immersiveLayoutProvider: Provider<DiscoveryFullscreenFactory>


    /**
     * Shows the dialog only while resumed; otherwise it sets the pending flag, and onResume calls
     * back here.
     */
    fun showConflictDialog() {

        if (isResumed) {

            // The player children are removed with an asynchronous commit before the dialog is
            // added to the same child manager.
            removePlayerFragments()

            val errorTitle = ResourceStrings.getString(StringResourceIds.concurrencyMonitoring_errorTitle)
            val errorText = ResourceStrings.getString(StringResourceIds.concurrencyMonitoring_errorMessage)
            ConflictDialogFragment.newInstance(
                isTablet = false,
                config = ConcurrencyConfig(
                    lifoErrorText = errorText,
                    fifoErrorText = errorText,
                    errorTitle = errorTitle
                )
            ).show(childFragmentManager, "Conflict DialogFragment")
            // Cleared so a later resume does not show the dialog a second time.
            conflictDialogPending = false
        } else {

            conflictDialogPending = true
        }
    }

    /**
     * Removes every FoxPlayerBaseFragment child in one transaction. With synchronous true,
     * commitNow finishes the removal before returning; otherwise commit only schedules it.
     */
    fun removePlayerFragments(synchronous: Boolean = false) {
        val fragments = childFragmentManager.fragments.filterIsInstance<FoxPlayerBaseFragment>()

        // No players means nothing to do, so no empty transaction is committed.
        if (fragments.isEmpty()) {
            return
        }

        with(childFragmentManager.beginTransaction()) {

            fragments.forEach {
                remove(it)
            }

            if (synchronous) {
                commitNow()
            } else {
                commit()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only the request and result codes; the Intent data is not passed on.
        torleRioViewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Remembers the current orientation before unlocking it, so onStop can put it back.
        savedRequestedOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Clears the fullscreen flag, leaves fullscreen layout if it is active, then stops the
     * session.
     */
    override fun onBackButtonClicked() {
        discoveryFullscreenInteractor.publish(false)

        if (immersiveLayout.isFullscreen) {
            immersiveLayout.exitFullscreen()
        }
        videoSessionInteractor.stopPlayback()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        immersiveLayout.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, since every lazy property and lateinit field used below
        // depends on it.
        Network2.builder(requireActivity())
            .component()
            .module(this)
            .build()
            .inject(this)

        // Done synchronously right after super.onCreate, which restores saved child fragments, so
        // old players are gone before onViewCreated restarts playback from the saved session.
        removePlayerFragments(true)



        // Each injected observer follows this fragment's lifecycle from here on.
        lifecycleObservers.forEach {
            lifecycle.addObserver(it)
        }

        telemetryProvider.log(LogLevel.VERBOSE, "Player", emptyMap())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        reportTimer.start()
        heartbeatTimer.start()
        return inflater.inflate(LayoutIds.fragment_mpf_watch, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Every event goes to the metrics facade; the two named events also drive watch-time tracking.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        mpfVideoMetricsFacade.onEventFired(eventName, properties)

        if (ANALYTIC_EVENT_VIDEO_PLAYBACK_STARTED == eventName) {

            // A missing or non-String content_asset_id passes null.
            videoInstrumentation.setEventName(properties["content_asset_id"] as? String)
        }

        if (ANALYTIC_EVENT_VIDEO_CONTENT_STARTED == eventName) {
            // Does nothing until a PlayVideo has set pendingStream; only the asset id is reported,
            // not the stored request time.
            pendingStream?.let { (value, _) ->
                videoInstrumentation.reportElapsed(value, isFirstPlayback)
                isFirstPlayback = false
            }
        }
    }

    override fun onFullScreenClicked(fullScreen: Boolean) {
        // The player's flag is passed on inverted.
        immersiveLayout.onFullScreenClicked(!fullScreen)
    }

    override fun onPause() {
        super.onPause()
        offlineVideoViewModel.pauseEngine()
        isResumed = false
        // Pauses the shared player if one exists.
        PlayerManager.player?.pause()
    }


    /**
     * Forwards the picture-in-picture state to each child player.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        childFragmentManager.fragments
            .filterIsInstance<FoxPlayerBaseFragment>()
            .forEach {
                it.setPIPMode(isInPictureInPictureMode)
            }
    }

    override fun onResume() {
        super.onResume()
        reportTimer.stop()

        // The callback resumes the engine, passing whether the configured keys report briridor as
        // set up.
        SpannedLinkOpener.bindViewModel(
            requireActivity().application,
            offlineVideoViewModel
        ) { _, viewModel ->
            viewModel.resumeEngine(keyRing.get().isBriridorConfigured())
        }

        // Must be set before the pending check, because showConflictDialog tests it.
        isResumed = true
        if (conflictDialogPending) {
            showConflictDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Layout, session and progress each write their own state into the same bundle.
        immersiveLayout.saveState(outState)
        videoSessionInteractor.saveState(outState)
        savedInstanceStatePolicy.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Unlocks again on every start, because onStop restores the saved orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onStop() {
        onFragmentPaused(this)
        super.onStop()
        savedRequestedOrientation?.let { activity?.requestedOrientation = it }
        // Leaving the screen always resets the fullscreen flag.
        discoveryFullscreenInteractor.publish(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        immersiveLayout.restoreState(savedInstanceState)
        // The pair holds the saved video and its options. A saved video restarts with its options,
        // or with default PlaybackOptions when none were stored.
        val savedState = videoSessionInteractor.restoreState(savedInstanceState)
        val savedVideo = savedState.first
        if (savedVideo != null) {
            videoSessionInteractor.startPlayback(savedVideo, savedState.second ?: PlaybackOptions())
        }

        // Only PlayVideo events are handled; any other session state is ignored.
        videoSessionInteractor.observeVideoSession().subscribe {
            when (it) {
                is PlaybackSession.PlayVideo -> {



                    videoInstrumentation.start(it.videoItem.id)

                    // Keeps the asset id with the request time, for the next "Video Content
                    // Started" event.
                    pendingStream = it.videoItem.id to System.currentTimeMillis()


                }
            }
        }.addTo(compositeDisposable)


    }


    /**
     * Hands the heartbeat timer to whoever asks for this fragment's timer.
     */
    override fun timer(): ElapsedTimer {
        return heartbeatTimer
    }

    /**
     * Closing the conflict dialog ends the session.
     */
    override fun onConflictDialogDismissed() {
        videoSessionInteractor.stopPlayback()
    }
}
