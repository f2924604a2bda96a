package com.privoza.delta.epg

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.google.android.gms.cast.framework.CastContext
import com.privoza.delta.analytics.EpgVideoInstrumentation
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Provider

const val BLACKOUT_ERROR_DIALOG_TAG = "BlackoutErrorDialog"
private const val ARG_VIDEO_ITEM_CLICKED_EVENT = "ARG_VIDEO_ITEM_CLICKED_EVENT"
private const val KEY_DEEPLINK_CONFIGURATION = "KEY_DEEPLINK_CONFIG"
/**
 * Height-to-width ratio of a 16:9 frame, used to size the player from its width.
 */
private const val PLAYER_FRAME_RATIO: Double = 0.5625 // 9:16
private const val ORIENTATION_HANDLER_DELAY = 1000L
private const val PLAYER_EXPANSION_TRANSITION = 150L
private const val END_CARD_EXPANSION_TRANSITION = 500L
private const val PREFS_CURRENT_NETWORK = "PREFS_CURRENT_NETWORK"
private const val PREFS_LAST_VISIBLE_TIME = "PREFS_LAST_VISIBLE_TIME"
private const val UI_ANIMATION_DELAY = 100

/**
 * The live TV screen: the player frame on top, the channels schedule below. Playback itself is run
 * by the lifecycle observers injected with the fragment (the video session delegate places the
 * player in the video frame); this fragment owns the EPG view model, which its child fragments
 * share, and handles full screen, the back arrow, heartbeat errors and player events.
 */
class EpgFragment(
    private val deltaPlayerProvider: Provider<DeltaPlayer>,
    private val lifecycleObserversProvider: Provider<Set<LifecycleObserver>>,
    private val dcgConfigRepository: Lazy<DcgConfigRepository>,
    private val schedulerProvider: SchedulerProvider,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val mpfVideoMetricsFacadeProvider: Provider<MpfVideoMetricsFacade>,
    private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val errorDisplayDelegateProvider: Provider<ErrorDisplayDelegate>,
    private val errorDelegateParent: ErrorDelegateParent,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val featureFlagReader: FeatureFlagReader,
    private val epgViewModelFactory: EpgViewModel.Factory,
    private val epgVideoInstrumentation: EpgVideoInstrumentation,
    private val homeAnalytics: HomeAnalytics,
    private val imageLoadInstrumentation: ImageLoadInstrumentation
) : Fragment() {

    @Inject
    lateinit var torleRioFacade: TorleRioFacade

    internal lateinit var bindings: FragmentEpgScreenBinding

    /**
     * Scoped to this fragment; the child listings and channels fragments get the same instance
     * through their parent fragment.
     */
    internal val epgViewModel: EpgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, epgViewModelFactory).get(EpgViewModel::class.java)
    }

    /**
     * Cleared when the view is destroyed.
     */
    internal val viewDisposables = CompositeDisposable()

    internal var channelsFragment: EpgChannelsFragment? = null

    private val orientationHandler = Handler(Looper.getMainLooper())

    private var isFullScreen: Boolean = false
    private var isHeartbeatErrorPending: Boolean = false
    private var isHeartbeatErrorSafe: Boolean = false

    /**
     * Video id and time of the last playback request, used to measure how long the video took to
     * start.
     */
    private var videoStartMeta: Pair<String, Long>? = null

    private val errorClickDelegate = object : ErrorClickDelegate {
        override fun canExitScreen(): Boolean = false

        override fun exitScreen() = Unit

        override fun retryPlayback() {
            epgViewModel.retryPlayback()
        }

        override fun performSignIn() {
            epgViewModel.loginUserToTorleRio(null, epgViewModel.currentCallSign)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObserversProvider.get().forEach(lifecycle::addObserver)
        // A live deep link selects its channel; otherwise the channel last watched here is
        // selected again.
        val liveDeepLink = arguments?.getParcelable<LiveDeepLink>(KEY_DEEPLINK_CONFIGURATION)
        epgViewModel.currentCallSign = liveDeepLink?.callSign?.takeIf { it.isNotEmpty() }
            ?: preferences().getString(PREFS_CURRENT_NETWORK, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        homeAnalytics.trackMemoryUsage(this, "pre_view_creation")
        bindings = FragmentEpgScreenBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorDelegateParent.setErrorClickDelegate(errorClickDelegate)
        resizeVideoFrame()
        setupBackArrow()
        loadAppLogo()
        if (savedInstanceState == null) {
            ChildFragmentLoader(this).load()
        } else {
            channelsFragment = childFragmentManager
                .findFragmentByTag(EpgChannelsFragment::class.java.simpleName) as? EpgChannelsFragment
        }
        // The network picked for playback is remembered as the current channel.
        viewDisposables.add(
            epgViewModel.playingNetwork
                .observeOn(schedulerProvider.ui())
                .subscribe({ callSign -> epgViewModel.currentCallSign = callSign }, Timber::e)
        )
        epgViewModel.onEpgVideoPlaybackUpdated().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { request ->
                viewLifecycleOwner.lifecycleScope.launch {
                    EpgQueryDispatcher(this@EpgFragment, request).dispatch()
                }
            }
        }
        liveEpgScreenEventHandler.trackLiveEpgView()
        homeAnalytics.trackMemoryUsage(this, "post_view_creation")
    }

    override fun onResume() {
        super.onResume()
        // A screen left for longer than the live refetch buffer tunes the current channel again;
        // a first visit or a short absence counts as forced and keeps the playback as it is.
        val lastVisibleTime = preferences().getLong(PREFS_LAST_VISIBLE_TIME, 0L)
        val bufferInMillis = dcgConfigRepository.get().configSync.liveRefetchBufferInMinutes * 60_000L
        val keepPlayback = lastVisibleTime == 0L || System.currentTimeMillis() - lastVisibleTime < bufferInMillis
        viewLifecycleOwner.lifecycleScope.launch {
            ConditionalRefreshAction(this@EpgFragment, keepPlayback).execute()
        }
        // Set before the pending check so that the replayed onHeartbeatError call below takes the
        // branch that reports the conflict.
        isHeartbeatErrorSafe = true
        if (isHeartbeatErrorPending) {
            onHeartbeatError()
        }
    }

    override fun onPause() {
        super.onPause()
        isHeartbeatErrorSafe = false
        preferences().edit()
            .putString(PREFS_CURRENT_NETWORK, epgViewModel.currentCallSign)
            .putLong(PREFS_LAST_VISIBLE_TIME, System.currentTimeMillis())
            .apply()
    }

    override fun onStop() {
        super.onStop()
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(false)
    }

    override fun onDestroyView() {
        orientationHandler.removeCallbacksAndMessages(null)
        errorDelegateParent.unsetErrorClickDelegate(errorClickDelegate)
        viewDisposables.clear()
        channelsFragment = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        homeAnalytics.trackMemoryUsage(this, "fragment_destroyed")
        super.onDestroy()
    }

    /**
     * True while a cast session is connected. Without Google Play services there is no cast
     * context, which counts as not casting.
     */
    fun isCurrentlyCasting(): Boolean = try {
        CastContext.getSharedInstance(requireContext()).sessionManager.currentCastSession?.isConnected == true
    } catch (exception: Exception) {
        Timber.e(exception)
        false
    }

    /**
     * Tunes the current channel again.
     */
    fun refresh() {
        epgViewModel.startPlaybackForCallSign()
    }

    /**
     * Acts on an authorized playback request from the EPG: playable requests hand their settings to
     * the player, a preview pass request logs the user in first, and anything else stops EPG
     * playback.
     */
    fun playSelectedVideoAsync(request: EpgVideoPlaybackRequest) {
        when (request.authorizationState) {
            VideoAuthorizationState.PlayVideo,
            VideoAuthorizationState.LimitedEntitlement -> {
                request.bundle?.getString("collection_item_id")?.let { videoId ->
                    videoStartMeta = videoId to SystemClock.elapsedRealtime()
                }
                deltaPlayerProvider.get().updatePlayerSettings(request.playerSettings)
            }
            VideoAuthorizationState.CanLoginForTorleRio -> epgViewModel.loginUserToTorleRio(request.bundle, request.networkId)
            else -> epgViewModel.cancelPlayback()
        }
    }

    fun isFullScreenState(): Boolean = isFullScreen

    /**
     * Switches between the player in its 16:9 frame above the schedule and the player filling the
     * screen in landscape. Leaving full screen turns the screen back to portrait and frees the
     * orientation again after a delay, so the device can rotate into full screen later.
     */
    fun toggleFullscreen() {
        isFullScreen = !isFullScreen
        val deltaPlayer = deltaPlayerProvider.get()
        deltaPlayer.setFullScreenState(isFullScreen)
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(isFullScreen)
        orientationHandler.removeCallbacksAndMessages(null)
        if (isFullScreen) {
            deltaPlayer.expandVideoLayout()
            bindings.epgScheduleFrame.visibility = View.GONE
            bindings.toolbarWithLogo.visibility = View.GONE
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            deltaPlayer.contractVideoLayout()
            bindings.epgScheduleFrame.visibility = View.VISIBLE
            bindings.toolbarWithLogo.visibility = View.VISIBLE
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            orientationHandler.postDelayed({
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }, ORIENTATION_HANDLER_DELAY)
        }
        resizeVideoFrame()
        setupBackArrow()
    }

    /**
     * In full screen the toolbar shows a back arrow that leaves full screen; otherwise it has no
     * navigation icon.
     */
    fun setupBackArrow() {
        if (!::bindings.isInitialized) return
        if (isFullScreen) {
            bindings.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            bindings.toolbar.setNavigationOnClickListener { toggleFullscreen() }
        } else {
            bindings.toolbar.navigationIcon = null
            bindings.toolbar.setNavigationOnClickListener(null)
        }
    }

    /**
     * A concurrency conflict is reported to the player only between onResume and onPause. Outside
     * that window the error is only flagged, and onResume replays it.
     */
    fun onHeartbeatError() {
        if (isHeartbeatErrorSafe) {
            deltaPlayerProvider.get().onACMConflictOccurred()
            isHeartbeatErrorPending = false
        } else {
            isHeartbeatErrorPending = true
        }
    }

    /**
     * Forwards player events to the video metrics. The first start of a requested video also
     * reports how long it took to load.
     */
    fun onEventFired(name: String, data: Map<String, *>) {
        mpfVideoMetricsFacadeProvider.get().onEventFired(name, data)
        if ("Video Playback Started" == name) {
            val startMeta = videoStartMeta ?: return
            val videoId = data["content_asset_id"] as? String ?: startMeta.first
            epgVideoInstrumentation.onVideoLoad(videoId, SystemClock.elapsedRealtime() - startMeta.second)
            videoStartMeta = null
        }
    }

    /**
     * Outside full screen the player frame is as high as 16:9 of its width; in full screen it
     * fills the screen.
     */
    private fun resizeVideoFrame() {
        val videoFrame = bindings.videoFrameEpg
        val layoutParams = videoFrame.layoutParams ?: return
        layoutParams.height = if (isFullScreen) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            (resources.displayMetrics.widthPixels * PLAYER_FRAME_RATIO).toInt()
        }
        videoFrame.layoutParams = layoutParams
    }

    private fun loadAppLogo() {
        viewDisposables.add(
            epgViewModel.appLogo
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ logoUrl ->
                    val logoView = bindings.appLogo
                    val requestTime = SystemClock.elapsedRealtime()
                    Coil.imageLoader(logoView.context).enqueue(
                        ImageRequest.Builder(logoView.context)
                            .data(logoUrl)
                            .target(logoView)
                            .listener(onSuccess = { _, _ ->
                                imageLoadInstrumentation.onLoadImage(
                                    "epg_performance",
                                    epgViewModel.siteLocation,
                                    ImageLoadInstrumentation.Location.Banner,
                                    logoUrl,
                                    SystemClock.elapsedRealtime() - requestTime,
                                    null
                                )
                            })
                            .build()
                    )
                }, Timber::e)
        )
    }

    private fun preferences() =
        requireContext().getSharedPreferences(EpgFragment::class.java.simpleName, Context.MODE_PRIVATE)

    companion object {
        /**
         * Arguments for the live TV screen; a live deep link selects the channel to tune first.
         */
        @JvmStatic
        fun getArgs(liveDeepLink: LiveDeepLink?): Bundle = bundleOf(KEY_DEEPLINK_CONFIGURATION to liveDeepLink)
    }
}
