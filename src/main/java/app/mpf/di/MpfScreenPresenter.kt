/*
 * Wires up a video watch screen: apply() starts the sub-presenters, subscribes to the view model's
 * streams and returns every resulting subscription in one CompositeDisposable, so disposing it
 * tears the whole screen down. Player parameters, navigation origin and notification flag are
 * combined into one stream. On success it installs or keeps a FoxPlayerFragment in the player
 * container and may hand playback to Belsario Smart Play. On loading it shows a loading fragment,
 * and errors go to the error handler. Background and provider-logo images are loaded with Coil
 * from resized URLs, and background load times are reported to telemetry through a timing
 * interceptor. apply() calls requireView(), so it must run only after the fragment's view exists.
 */
package app.mpf.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import app.analytics3.AnalyticsTracker
import auth.ActionHandler
import app.player.di2.BrowseWhileWatchingPresenter
import errors.PlayerErrorHandler
import app.util6.ImageDownsizeParser
import app.di5.Supplier
import app.interceptor.InterceptorHub
import loading.PlayerLoadingFragment
import log.AppLog
import loglevel.LogLevel
import navigation.ContentType
import app.network.TimingInterceptor
import pip.PiPPresenter
import privacy.CcpaRepository
import com.privoza.delta.common.scheduler.SchedulerProvider
import playback.session.PlaybackOptions
import playback.session.PlaybackSession
import session.VideoSessionInteractor
import status.Status
import telemetry.TelemetryProvider
import videoinfo.VideoInfoPresenter
import app.ui.utils.ViewUtils
import belsario.BelsarioAvailability
import watch.R

import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.BlurTransformation
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardPolicy
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity

import okhttp3.Interceptor
import tv.belsario.api.SmartPlayCardVisibility
import kotlin.math.min

/**
 * Coordinates the injected presenters and services; besides imageResizer, its only cross-emission
 * state is the parameters object stored in the player container's tag.
 */
class MpfScreenPresenter(
    private val fragment: Fragment,
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: PlaybackViewModel,
    private val mpfBrowsePresenter: BrowseWhileWatchingPresenter,
    private val videoInfoPresenter: VideoInfoPresenter,
    private val mpfEndCardPresenter: EndCardPolicy,
    private val eventSourcePresenter: BaseProfileManager,
    private val mpfPiPPresenter: PiPPresenter,
    private val ccpaRepository: CcpaRepository,
    private val mpfConfiguration: MpfConfiguration,
    private val errorDisplayDelegate: PlayerErrorHandler,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val telemetryProvider: Supplier<TelemetryProvider>,
    private val authAuthenticator: Supplier<ActionHandler>,
    private val videoInstrumentation: WatchTimeTracker,
    private val bookmarkManager: ContentRepository
) : Policy {

    /**
     * Shared by the logo and background code to build resized image URLs.
     */
    private val imageResizer = ImageResizer()

    /**
     * Sets the player's privacy configuration before any subscription below can create a player
     * fragment, then subscribes everything and bundles the disposables.
     */
    override fun apply(): io.reactivex.disposables.Disposable {
        mpfConfiguration.setIabUspPrivacyString(ccpaRepository.getIabUspPrivacyString())
        // privacy is nullable; when it is null this assignment is skipped.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsTracker.isLoggedIn()

        // Views are looked up once here and captured by the subscriber lambdas below.
        val backgroundImageView =
            fragment.requireView().findViewById<ImageView>(R.id.backgroundImage)
        val browseDivider = fragment.requireView().findViewById<View>(R.id.browseDivider)
        val providerLogo = fragment.requireView().findViewById<ImageView>(R.id.providerLogo)

        // Sub-presenters are started first; their disposables are joined into the returned
        // composite.
        val browseDisposable = mpfBrowsePresenter.apply()
        val videoInfoDisposable = videoInfoPresenter.apply()
        val endCardDisposable = mpfEndCardPresenter.apply()
        val eventSourceDisposable = eventSourcePresenter.apply()

        // Argument order matters: streamMediaDelayed feeds player parameters, creditCueStates the
        // navigation origin and creditCueDelays the notification flag, as subscribeMpfPlayer's
        // parameter types require.
        val playerSubscription = subscribeMpfPlayer(
            viewModel.streamMediaDelayed,
            viewModel.creditCueStates,
            viewModel.creditCueDelays
        )

        // No observeOn here, so loadBackgroundImage runs on whichever thread playbackStates emits
        // on.
        val backgroundDisposable =
            viewModel.playbackStates.subscribe { loadBackgroundImage(backgroundImageView, it) }


        // true shows the browse divider; false removes it from layout with GONE.
        val closedCaptioningVisibility =
            viewModel.closedCaptioningStates.observeOn(schedulerProvider.ui()).subscribe(
                DividerVisibilityConsumer(browseDivider)
            )

        // Each emitted icon path becomes a URL resized to the logo height dimension.
        val listener = viewModel.authTokenStates.observeOn(schedulerProvider.ui()).subscribe { iconPath ->
            val resizedUrl = imageResizer.createUrlByHeight(
                iconPath,
                fragment.resources.getDimensionPixelSize(R.dimen.player_playlist_mvpd_logo_height)
            )
            // The alpha is stored as a dimen resource but read as a raw float through TypedValue,
            // with references resolved.
            val alpha = TypedValue().run {
                fragment.resources.getValue(R.dimen.player_playlist_mvpd_logo_alpha, this, true)
                float
            }

            coil.Coil.imageLoader(providerLogo.context).enqueue(
                coil.request.ImageRequest.Builder(providerLogo.context)
                    .data(resizedUrl)
                    .target(providerLogo)
                    .build()
            )
            // This second request for the same URL and view applies the alpha from the resource.
            coil.Coil.imageLoader(fragment.requireContext()).enqueue(
                coil.request.ImageRequest.Builder(fragment.requireContext())
                    .data(resizedUrl)
                    .target(providerLogo)
                    .transformations(AlphaTransformation(alpha))
                    .build()
            )
        }

        // Shown asks handleAction to request autoplay of the ended state's next item within
        // viewModelScope. Hidden leaves the screen, through the back-button handler when hosted by
        // MpfWatchFragment and otherwise by stopping the session. Any other state is ignored.
        val videoEndElements = viewModel.videoEndedItems.observeOn(schedulerProvider.ui()).subscribe {
            if (it is PlaybackViewModel.VideoEndState.Shown) {
                authAuthenticator.get().handleAction(viewModel.viewModelScope) {
                    videoSessionInteractor.requestPlayback(
                        it.videoItem, PlaybackOptions(autoPlay = true)
                    )
                }
            } else if (it == PlaybackViewModel.VideoEndState.Hidden) {
                if (fragment is MpfWatchFragment) {
                    fragment.onBackButtonClicked()
                } else {
                    videoSessionInteractor.stopPlayback()
                }
            }
        }

        val previewPrivilegesDisposable = viewModel.bindTorleRioList()

        // Only retryable errors reach the error handler; the watch-time tracker is reset first,
        // and the error position is truncated to Int.
        val errorDisposable = viewModel.playbackErrors.observeOn(schedulerProvider.ui()).subscribe { error ->
            if(error.isRetryable){
                videoInstrumentation.reset()
                errorDisplayDelegate.handleError(error.position.toInt())
            }
        }

        // Twelve subscriptions in all. The PiP presenter is started only here, after every other
        // subscription is in place.
        return io.reactivex.disposables.CompositeDisposable(
            browseDisposable,
            videoInfoDisposable,
            endCardDisposable,
            eventSourceDisposable,
            playerSubscription,
            backgroundDisposable,
            closedCaptioningVisibility,
            listener,
            videoEndElements,
            previewPrivilegesDisposable,
            errorDisposable,
            mpfPiPPresenter.apply()
        )
    }

    /**
     * Implements the function type so an instance can be passed straight to subscribe.
     */
    private class DividerVisibilityConsumer(private val browseDivider: View) : (Boolean) -> Unit {
        override fun invoke(enabled: Boolean) {
            browseDivider.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * combineLatest emits nothing until each source has emitted once, then emits on every emission
     * of any source. Only player parameters are moved to the UI thread before the combine.
     */
    private fun subscribeMpfPlayer(
        playerParamsObservable: io.reactivex.Observable<Status<DefaultPlayerFragmentParameters>>,
        navOriginObservable: io.reactivex.Observable<ContentType>,
        isFromNotificationObservable: io.reactivex.Observable<Boolean>
    ): io.reactivex.disposables.Disposable {
        // joins player parameters, navigation origin and deeplink flag into one stream
        return io.reactivex.rxkotlin.Observables.combineLatest(
            playerParamsObservable.observeOn(schedulerProvider.ui()),
            navOriginObservable,
            isFromNotificationObservable
        ).subscribe { triple ->
                val playerParamsStatus = triple.first
                val navOrigin = triple.second
                val isFromDeeplink = triple.third
                when (playerParamsStatus) {
                    is Status.SuccessStatus -> {
                        val playerContainer =
                            fragment.requireView().findViewById<ViewGroup>(R.id.playerContainer)
                        // The container tag holds the parameters of the player installed last; the
                        // id is null when the tag holds none.
                        var currentStreamMediaId = if (playerContainer.tag is DefaultPlayerFragmentParameters) {
                            (playerContainer.tag as DefaultPlayerFragmentParameters).playItemParameters?.streamMedia?.id
                        } else {
                            null
                        }

                        // Skips reinstalling when a FoxPlayerFragment is already present with the
                        // same stream id and the same TorleRio flag. For example, a new
                        // navigation-origin value alone re-emits the same parameters and leaves
                        // the running player untouched.
                        if (fragment.childFragmentManager.findFragmentById(playerContainer.id) is FoxPlayerFragment &&
                            currentStreamMediaId == playerParamsStatus.value.playItemParameters.streamMedia.id &&
                            (playerContainer.tag as DefaultPlayerFragmentParameters).shouldShowTorleRio() ==
                            playerParamsStatus.value.shouldShowTorleRio()
                        ) {
                            return@subscribe
                        }

                        // The tag is stored before the transaction so the next emission compares
                        // against these parameters.
                        playerContainer.tag = playerParamsStatus.value

                        // The expanded cast controller is the Belsario loading activity when
                        // Belsario is available, otherwise the standard expanded controls.
                        FoxPlayerFragment.newInstance(playerParamsStatus.value)
                            .also { fragment ->
                                fragment.setExpandedController(if (BelsarioAvailability.isAvailable(playerContainer.context)) {
                                    BelsarioCastLoadingActivity::class.java
                                } else {
                                    FoxExpandedControlsActivity::class.java
                                })

                                // When local playback hands over to a cast session, the app's own
                                // video session is stopped; a session ending triggers nothing.
                                fragment.setPlayerCoreToCastListener( object : FoxPlayerBaseFragment.PlayerCoreToCastListener {
                                    override fun onPlayerCoreToCastSessionStarting() {
                                        videoSessionInteractor.stopPlayback()
                                    }

                                    override fun onPlayerCoreToCastSessionEnding() {}

                                })
                            }
                            .also {
                                // replace drops whatever the container held, such as the loading
                                // fragment or a previous player.
                                fragment.childFragmentManager.beginTransaction()
                                    .replace(playerContainer.id, it)
                                    .commit()
                            }

                        AppLog.i("While playing video locally, try Belsario Smart Play activity = ${fragment.activity} navOrigin = $navOrigin")
                        // After a Belsario disconnection the local player is still installed above,
                        // but Smart Play is not offered again, so the session does not bounce
                        // straight back to the cast device.
                        if(navOrigin == ContentType.BELSARIO_DISCONNECTION){
                            return@subscribe;
                        }
                        // Smart Play is skipped when the fragment is detached and has no activity,
                        // or when Belsario is unavailable.
                        fragment.activity?.let {activity ->
                            if (BelsarioAvailability.isAvailable(activity)) {
                                startBelsarioSmartPlay(
                                    activity,
                                    playerParamsStatus.value.playItemParameters.streamMedia,
                                    isFromDeeplink)
                            }
                        }
                    }
                    is Status.ErrorStatus -> errorDisplayDelegate.handleError(playerParamsStatus.errorResponseCode)
                    is Status.LoadingStatus -> {

                        // Reads the current session synchronously by blocking until the session
                        // observable emits its first value.
                        val playbackSession = videoSessionInteractor.observeVideoSession().blockingFirst()

                        // Watch-time tracking starts only for a PlayVideo session, keyed by its
                        // video id.
                        playbackSession.takeIf {
                            it is PlaybackSession.PlayVideo
                        }?.let {
                            videoInstrumentation.start((it as PlaybackSession.PlayVideo).videoId)
                        }

                        // The loading fragment is installed only when no player is present, so an
                        // existing player is not replaced by the loading screen.
                        if (fragment.childFragmentManager.findFragmentById(R.id.playerContainer) !is FoxPlayerFragment) {
                            fragment.childFragmentManager.beginTransaction()
                                .replace(R.id.playerContainer, PlayerLoadingFragment())
                                .commit()
                        }
                    }
                }
            }
    }

    /**
     * Any non-success status clears the image instead of leaving a stale background.
     */
    private fun loadBackgroundImage(view: ImageView, status: Status<String>) {
        if (status is Status.SuccessStatus) {
            val metrics = fragment.requireContext().run { ViewUtils.getRealDisplaySize(this) }
            // The target width is the shorter screen side times the scale resource. For example,
            // on a 1080×2340 display with a scale of 0.5 the width is 540.
            val imageSize =
                (min(metrics.x, metrics.y) * ViewUtils.getFloatResource(
                    fragment.requireContext(),
                    R.dimen.background_image_scale
                )).toInt()
            val url = imageResizer.createUrlByWidth(status.value, imageSize)

            coil.Coil.imageLoader(view.context ).enqueue(coil.request.ImageRequest.Builder(view.context ).data(url).target(view).build())
            // Each load passes its URL and a new timing interceptor to InterceptorHub, so load
            // time can be reported per URL.
            InterceptorHub.initialize(fragment.requireContext()).addInterceptor(url, createImageLoadTimeListener())
            // This request resizes to imageSize width, with height 0, and blurs the result before
            // showing it.
            coil.Coil.imageLoader(fragment.requireContext()).enqueue(
                coil.request.ImageRequest.Builder(fragment.requireContext())
                    .data(url).target(view)
                    .transformations(
                        ResizeTransformation(imageSize, 0),
                        BlurTransformation(fragment.requireContext())
                    ).build()
            )

        } else {
            view.setImageDrawable(null)
        }
    }

    /**
     * logRequest receives the URL, the duration and an optional content length for each timed
     * request.
     */
    private fun createImageLoadTimeListener(): Interceptor {
        return object : TimingInterceptor() {
            override fun logRequest(url: String, duration: Long, contentLength: Long?) {
                val uri = Uri.parse(url)
                // Both query parameters are null when absent from the resized URL, and their keys
                // are then omitted.
                val downsizeParams = uri.getQueryParameter("downsize")
                val outputFormat = uri.getQueryParameter("output-format")

                // A linked map keeps insertion order, and the parsed downsize entries come last,
                // so a downsize key with the same name replaces an earlier value.
                val paramsMap = linkedMapOf<String, Any>().apply {
                    put("item_id", url)
                    put("category", "video_performance")
                    put("image_location", "watch_browse_episodes")
                    put("image_load_time", duration)
                    put("component_type", "collection")
                    put("event_type", "time")
                    put("event_name", "image_load_time")
                    contentLength?.let { put("image_size_in_kb", it) }
                    outputFormat?.let { put("output_format", it) }
                    downsizeParams?.let { downsizedParams ->
                        ImageDownsizeParser.parseDownsizeParams(downsizedParams).forEach { (key, value) ->
                            put(key, value)
                        }
                    }
                }

                // The telemetry provider is resolved from its supplier on every event rather than
                // once.
                val provider = telemetryProvider.get()
                provider.logEvent(
                    LogLevel.VERBOSE,
                    "time", "image_load_time", paramsMap
                )
            }
        }
    }

    /**
     * Seeds the stream with the bookmarked position and launches the Belsario cast loading
     * activity with it.
     */
    private fun startBelsarioSmartPlay(activity: Activity, streamMedia: StreamMedia, isFromDeeplink: Boolean) {
        // the bookmark position is kept in seconds
        val latestPositionMs =
            bookmarkManager.lookup(streamMedia.uid ?: "").position * 1000L

        // This mutates the StreamMedia inside the current player parameters, the same object
        // stored in the container tag.
        streamMedia.contentPosition = latestPositionMs
        AppLog.i("doBelsarioSmartPlay for video = \${streamMedia.videoId position = ${latestPositionMs / 1000} isFromDeeplink is $isFromDeeplink")

        // The media extra is keyed by StreamMedia's simple class name; the Parcelable cast selects
        // the Parcelable putExtra overload.
        val intent = Intent(activity, BelsarioCastLoadingActivity::class.java).apply {
            putExtra(
                StreamMedia::class.java.simpleName,
                ParcelableStreamMedia(streamMedia) as Parcelable
            )
            putExtra("fromRestart", streamMedia.isLiveRestart)
            putExtra("isFromSmartNotification", isFromDeeplink)
            // The Smart Play card is forced visible only when playback came from the notification
            // or deeplink path.
            if (isFromDeeplink) {
                putExtra("smartPlayCardVisibility", SmartPlayCardVisibility.SmartPlayCardVisibilityForceShow)
            }
        }

        activity.startActivity(intent)
    }
}
