/*
 * Builds and wires the watch screen. `apply()` writes privacy values into the player
 * configuration, looks up its views, and starts the child presenters' policies and its own
 * view-model subscriptions. It returns all of them inside one `CompositeDisposable`, so a single
 * dispose stops everything. The player-state stream controls the player container: loading shows a
 * placeholder fragment, success swaps in a player fragment only when the content actually changed,
 * and errors go to the error delegate. The background image is loaded resized and blurred, with
 * its load time reported to telemetry, and chain-play events either start the next video or end
 * the session.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.BlurTransformation
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.extension.getDisplaySize
import com.privoza.delta.extension.getFloat
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.fragment.LoadingStateFragment
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import okhttp3.Interceptor

/**
 * Its constructor dependencies are injected. It can only do its work once the host fragment has a
 * view, because `apply()` and every image or player callback resolve views through `requireView()`
 * or `requireContext()`.
 */
class MpfWatchPresenter @Inject constructor(
    private val fragment: Fragment,
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: MpfWatchViewModel,
    private val mpfBrowsePresenter: MpfBrowsePresenter,
    private val videoInfoPresenter: VideoInfoPresenter,
    private val mpfEndCardPresenter: MpfEndCardPresenter,
    private val eventSourcePresenter: EventSourcePresenter,
    private val mpfPiPPresenter: MpfPiPPresenter,
    private val ccpaRepository: CcpaRepository,
    private val mpfConfiguration: MpfConfiguration,
    private val errorDisplayDelegate: ErrorDisplayDelegate,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : Policy {

    /**
     * Builds sized image URLs: by height for the provider logo and by width for the background.
     */
    private val imageResizer = ImageResizer()

    /**
     * The privacy values are written before any subscription below is created, so anything built
     * from `mpfConfiguration` afterwards already carries them.
     */
    override fun apply(): Disposable {
        mpfConfiguration.setIabUspPrivacyString(ccpaRepository.getCcpaSettingsValue())
        // The safe call skips the tracking flag entirely when the client configuration has no
        // privacy block.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsHelper.isAdvertisingTrackEnabled()
        // `requireView()` throws if the fragment view does not exist yet, so this method must run
        // after the view is created.
        val backgroundImageView: ImageView = fragment.requireView().findViewById(R.id.backgroundImage)
        val browseDividerView: View = fragment.requireView().findViewById(R.id.browseDivider)
        val providerLogoView: ImageView = fragment.requireView().findViewById(R.id.providerLogo)
        // Child presenter disposables and this class's own subscriptions are gathered here.
        // Disposing the returned object tears down the browse, info, end card, event source and
        // PiP policies along with the player subscriptions.
        return CompositeDisposable(
            mpfBrowsePresenter.apply(),
            videoInfoPresenter.apply(),
            mpfEndCardPresenter.apply(),
            eventSourcePresenter.apply(),
            subscribeMpf(viewModel.mpfState),
            viewModel.backgroundImage.subscribe { updateBackground(backgroundImageView, it) },
            viewModel.browseDividerVisible
                .observeOn(schedulerProvider.ui())
                .subscribe { browseDividerView.visibility = if (it) View.VISIBLE else View.GONE },
            viewModel.providerLogo
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The logo URL is requested at exactly the pixel height of the logo slot, so
                    // the server scales the image rather than the device.
                    val logoUrl = imageResizer.createUrlByHeight(it, fragment.resources.getDimensionPixelSize(R.dimen.player_playlist_mvpd_logo_height))
                    // The alpha is stored as a dimension resource. It is read into a `TypedValue`
                    // with references resolved and taken as a raw float, for example 0.6, and then
                    // applied as a transformation.
                    val alpha = TypedValue().also { value -> fragment.resources.getValue(R.dimen.player_playlist_mvpd_logo_alpha, value, true) }.float
                    // Picasso replaces any earlier request on the same `ImageView`, so a new logo
                    // emission supersedes a load that is still pending.
                    PicassoProvider.with(fragment.requireContext()).load(logoUrl)
                        .transform(AlphaTransformation(alpha))
                        .into(providerLogoView)
                },
            viewModel.chainPlay
                .observeOn(schedulerProvider.ui())
                .subscribe { chainNext ->
                    when (chainNext) {
                        is MpfWatchViewModel.ChainNext.Video -> {
                            // isAutoPlay marks this request as an automatic advance to the next
                            // item, not a user selection.
                            videoSessionInteractor.requestPlayback(chainNext.video, PlaybackOptions(isAutoPlay = true))
                        }
                        // When the browse rendering offers no next playable video, the active
                        // session is cancelled instead of advancing.
                        MpfWatchViewModel.ChainNext.Complete -> videoSessionInteractor.cancelActiveVideoSession()
                    }
                },
            viewModel.setupTorleRioListener(),
            viewModel.errors
                .observeOn(schedulerProvider.ui())
                .subscribe { if (it.isFatal) errorDisplayDelegate.showError(it.errorCode.toInt()) },
            mpfPiPPresenter.apply()
        )
    }

    /**
     * Routes each player-parameter status to one of three handlers on the UI thread. The fragment
     * transactions they perform must run on the main thread.
     */
    private fun subscribeMpf(observable: Observable<Status<DefaultPlayerFragmentParameters>>): Disposable {
        val fragmentManager = fragment.childFragmentManager

        // Errors use the response code carried inside the `Status.Error`.
        val error: (Status.Error) -> Unit = { error ->
            errorDisplayDelegate.showError(error.errorResponseCode)
        }

        // The loading fragment goes in only when no player fragment is present. A reload or retry
        // therefore leaves a running player on screen instead of blanking it.
        val prepare: (Status.Loading) -> Unit = {
            if (fragmentManager.findFragmentById(R.id.playerContainer) !is FoxPlayerFragment) {
                // `commit()` is asynchronous. The container changes on a later main-loop pass, not
                // within this callback.
                fragmentManager.beginTransaction()
                    .replace(R.id.playerContainer, LoadingStateFragment())
                    .commit()
            }
        }

        // The container's tag holds the parameters of the player currently shown. A new player is
        // created only if no player fragment is present, the stream media id differs, or the
        // preview flag flipped. For example, re-emitting the same id with the same preview flag
        // leaves the player untouched.
        val success: (Status.Success<DefaultPlayerFragmentParameters>) -> Unit = { status ->
            val playerContainer = fragment.requireView().findViewById<ViewGroup>(R.id.playerContainer)
            val oldParams = playerContainer.tag as? DefaultPlayerFragmentParameters
            val oldContentId = oldParams?.playItemParameters?.streamMedia?.id
            val newContentId = status.model.playItemParameters.streamMedia.id
            val newShowPreview = status.model.shouldShowTorleRio()
            // Only swap the player when the content or the preview-pass state changed
            if (fragmentManager.findFragmentById(playerContainer.id) !is FoxPlayerFragment
                || oldContentId != newContentId
                || oldParams!!.shouldShowTorleRio() != newShowPreview
            ) {
                // The tag is updated before the transaction, so the next emission compares against
                // these parameters.
                playerContainer.tag = status.model
                val mpfPlayerFragment = FoxPlayerFragment.newInstance(status.model)
                // With Belsario enabled, expanded controls open the Belsario loading screen; otherwise
                // the default expanded controls are used.
                val expandedControllerIntent = when {
                    // The feature flag is read each time a player is built, so a change takes
                    // effect on the next content swap.
                    BelsarioFeatureFlag.isBelsarioEnabled(playerContainer.context) -> BelsarioCastLoadingActivity::class.java
                    else -> FoxExpandedControlsActivity::class.java
                }
                mpfPlayerFragment.setExpandedController(expandedControllerIntent)
                // Handing playback to a cast session ends the local video session.
                mpfPlayerFragment.setPlayerCoreToCastListener(object : FoxPlayerBaseFragment.PlayerCoreToCastListener {
                    override fun onPlayerCoreToCastSessionStarting() {
                        videoSessionInteractor.cancelActiveVideoSession()
                    }

                    // No action is taken when the cast session ends.
                    override fun onPlayerCoreToCastSessionEnding() = Unit
                })
                fragmentManager
                    .beginTransaction()
                    .replace(playerContainer.id, mpfPlayerFragment)
                    .commit()
            }
        }

        // `observeOn(ui)` makes every handler run on the main thread whatever scheduler `mpfState`
        // emits on.
        return observable.observeOn(schedulerProvider.ui())
            .subscribe { state ->
                when (state) {
                    is Status.Success -> success.invoke(state)
                    is Status.Error -> error.invoke(state)
                    is Status.Loading -> prepare.invoke(state)
                }
            }
    }

    /**
     * Creates a Picasso interceptor that reports each background image's load time and size as a
     * verbose telemetry event.
     */
    private fun onLoadImage(): Interceptor = object : PicassoImageLoadInterceptor() {
        override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
            // The `downsize` and `output-format` query parameters are optional. When one is
            // absent, `getQueryParameter` returns null and its keys are left out of the event.
            val uri = Uri.parse(url)
            val downsize = uri.getQueryParameter("downsize")
            val outputFormat = uri.getQueryParameter("output-format")

            // Fixed context for every event; `item_id` is the full image URL, including the query
            // string.
            val contextMap = mutableMapOf<String, Any>(
                "item_id" to url,
                "category" to "video_performance",
                "image_location" to "watch_browse_episodes",
                "image_load_time" to elapsedTime,
                "component_type" to "collection",
                "event_type" to "time",
                "event_name" to "image_load_time"
            )

            // The size is added only when the loader reported it.
            sizeKb?.let { contextMap["image_size_in_kb"] = it }
            outputFormat?.let { contextMap["output_format"] = it }
            // The downsize value is expanded into extra context entries by the shared home
            // analytics helper.
            downsize?.let { contextMap.putAll(HomeAnalytics.resolveDownsize(downsize)) }

            // The telemetry provider is resolved lazily, on the first completed image load.
            telemetryProvider.get().trackEvent(VelsaVioVerbosity.VERBOSE, "time", "image_load_time", contextMap)
        }
    }

    /**
     * A success status loads the image. Any other status cancels the pending load and clears the
     * view, so a stale background never remains after an error or while the next item loads.
     */
    private fun updateBackground(backgroundImageView: ImageView, backgroundImage: Status<String>) {
        if (backgroundImage is Status.Success) {
            val screenSize = fragment.requireContext().getDisplaySize()
            // The target size is the shorter screen side times a scale read from a dimen resource.
            // For example, 1080x2340 with a scale of 0.5 gives 540 px.
            val size = (minOf(screenSize.x, screenSize.y) * fragment.requireContext().getFloat(R.dimen.background_image_scale)).toInt()
            val url = imageResizer.createUrlByWidth(backgroundImage.model, size)
            // `resize(size, 0)` fixes the width and lets Picasso derive the height from the aspect
            // ratio. `noPlaceholder` keeps any placeholder drawable off the view while the request
            // loads.
            PicassoProvider.with(fragment.requireContext())
                .load(url, onLoadImage())
                .resize(size, 0)
                .transform(BlurTransformation(fragment.requireContext()))
                .noPlaceholder()
                .into(backgroundImageView)
        } else {
            // Cancelling first prevents a request already in flight from filling the view after it
            // has been cleared.
            PicassoProvider.getPicasso(fragment.requireContext()).cancelRequest(backgroundImageView)
            backgroundImageView.setImageDrawable(null)
        }
    }
}
