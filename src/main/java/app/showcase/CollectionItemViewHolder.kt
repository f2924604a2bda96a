/*
 * Binds a live-now showcase card in a RecyclerView from a LiveNowItemViewModel that arrives
 * through StateListener.onUpdate, and releases its badge on onClear. onUpdate stores the model in
 * liveNowViewModel first, because the logo, badge and click code read that field rather than the
 * argument. It then fills the logo, badge, thumbnail, progress and texts, and ends with the lock
 * state, which decides what a tap does. A tap either opens LoginActivity with the model's bundle,
 * reports an entitlement error, or records navigation and passes the video item to the click
 * listener.
 */
package app.showcase

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import app.badges.BadgeBinder
import app.badges.ContentBadgeBinder
import app.callback.CompletionListener
import app.collection.base.StateListener
import app.epg.items.Network2
import app.imaging.ImageLoader
import app.interceptor.InterceptorHub
import app.livenow.showcase.LiveNowItemViewModel
import logging.Logger
import app.network.TimingInterceptor
import app.resources.R
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.instrumentation.setTextAndLogToAppDynamics
import badge.CollectionItemBadgeProvider
import badge.LiveBadgeFactories
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import okhttp3.Interceptor

class CollectionItemViewHolder(
        itemView: View,
        private val itemHost: ImageLoader?,
        private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
        private val showEntitlementErrorListener: CompletionListener,
        private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        private val badgeBinder: ContentBadgeBinder = ContentBadgeBinder(itemView.findViewById(R.id.contentBadge))
) : RecyclerView.ViewHolder(itemView), StateListener {

    /**
     * Last model passed to onUpdate, and null until the first update. Click handlers read it when
     * the tap happens, so they act on whatever model is bound at that moment.
     */
    private var liveNowViewModel: LiveNowItemViewModel? = null
    /**
     * Built once per holder from the view's resources. Its showcaseVignette transformation is
     * applied to every thumbnail request.
     */
    private val badgeStyle = VignetteProvider.createVignetteProvider(itemView.resources)

    /**
     * Returns the badge binder only for an unpinned item, so pinned items get no badge. The !!
     * makes it throw if called before onUpdate has stored a model.
     */
    fun getBadgeListener(): BadgeBinder? = if (!liveNowViewModel!!.isPinned) badgeBinder else null

    /**
     * Always sets the sign-in label first. Limited playability hides the button outright.
     * Otherwise the model sets its visibility, and only a visible button gets a tap that starts
     * login. The return inside run leaves this whole method, because run is inline.
     */
    private fun bindEntitlementButton(button: Button?, state: LiveNowItemViewModel) {

        button?.run {
            setTextAndLogToAppDynamics(ResourceStrings.getString(R.string.auth_provider_sign_in_button))

            if (state.isLimitedPlayability) {
                visibility = View.GONE
                return
            }
            visibility = state.viewVisibility
            if (visibility == View.VISIBLE) {
                setOnClickListener {
                    startLogin()
                }
            }

        }

    }

    /**
     * Shows the lock icon when the model says the playability icon applies, binds the sign-in
     * button, then sets the card's tap. The listener set last is the one kept: unlocked cards
     * play, and locked cards call showEntitlementErrorListener.
     */
    private fun bindLockState(viewModel: LiveNowItemViewModel) {
        with(itemView) {
            val isLocked = viewModel.shouldShowPlayabilityIcon()
            findViewById<View>(R.id.lock_icon)?.visibility = if (isLocked) View.VISIBLE else View.GONE
            bindEntitlementButton(findViewById(R.id.entitlement_sign_in), viewModel)
            itemView.setOnClickListener { startLogin() }

            if (!isLocked) {
                itemView.setOnClickListener { playLiveNow() }
            } else {
                setOnClickListener { showEntitlementErrorListener.onComplete() }
            }
        }
    }

    /**
     * Wraps the model's item with a live badge factory. Nothing is bound when getBadgeListener
     * returns null for a pinned item.
     */
    private fun bindBadge(viewModel: LiveNowItemViewModel) {
        val contentItemProvider = CollectionItemBadgeProvider(
            LiveBadgeFactories.createLiveBadgeFactory(),
            viewModel.item
        )
        getBadgeListener()?.bind(contentItemProvider)
    }

    private fun loadThumbnail(imageUri: Uri) {
        itemView.findViewById<ImageView>(R.id.item_thumbnail)?.apply {
            // add to the InterceptorHub so network calls on the image will produce performance tracking logs
            InterceptorHub.initialize(context).addInterceptor(imageUri, createPerformanceInterceptor())

            // The vignette is applied before Coil draws into this view, and enqueue returns at
            // once while the load runs asynchronously.
            val request = ImageRequest.Builder(context)
                    .data(imageUri)
                    .target(this)
                    .transformations(badgeStyle.showcaseVignette)
                    .build()
            Coil.imageLoader(context).enqueue(request)
        }
    }

    /**
     * Maps the bound model's network to a white logo drawable for five listed networks. A null
     * model or any other network gives null.
     */
    private fun resolveNetworkLogoRes(): Int? {
        return when (liveNowViewModel?.network) {
            Network2.FOX_NEWS     -> R.drawable.ic_fnc_logo_white
            Network2.NATIONDIGITAL -> R.drawable.ic_fndc_white_logo
            Network2.FOXNEWSRADIO -> R.drawable.ic_fnradio_white_logo
            Network2.LIVENOW      -> R.drawable.ic_livenow_white_logo
            Network2.FOXWEATHER   -> R.drawable.ic_weather_white_logo
            else                  -> null
        }
    }

    /**
     * Takes the model's bundle and sets the provider-auth confirmation flag to false. It is null
     * when no model is bound, which makes playLiveNow do nothing.
     */
    private fun buildAuthBundle(): Bundle? {
        return liveNowViewModel?.toBundle()?.apply {
            putBoolean("show_mvpd_auth_confirmation", false)
        }
    }

    /**
     * Each timed request is reported to the app component's image load instrumentation under the
     * home_performance category and the live_banner location, with the URL and the time taken.
     */
    private fun createPerformanceInterceptor(): Interceptor {
        return object : TimingInterceptor() {
            override fun logRequest(url: String, timeTaken: Long, startTime: Long?) {
                itemView.context.getAppComponent().imageLoadInstrumentation.onLoadImage(
                        category = "home_performance",
                        location = "live_banner",
                        type = ImageLoadInstrumentation.Location.Collection,
                        url = url,
                        elapsed = timeTaken,
                        sizeKb = startTime
                )
            }
        }
    }

    private fun bindNetworkLogo() {
        itemView.findViewById<ImageView>(R.id.item_network_logo)?.run {
            // Starts INVISIBLE, so an unmapped network keeps the logo's space but shows nothing.
            visibility = View.INVISIBLE
            resolveNetworkLogoRes()?.let { resId ->
                visibility = View.VISIBLE
                setImageResource(resId)

                val targetWidth =
                        resources.getDimension(R.dimen.home_category_mvpd_live_network_logo_width)
                val targetHeight =
                        resources.getDimension(R.dimen.home_category_mvpd_live_network_logo_height)
                // The drawable is already shown by setImageResource. This request reloads it
                // resized to the logo dimensions, truncated to whole pixels (40.6 becomes 40), and
                // fades it by the toolbar logo alpha.
                val request = ImageRequest.Builder(context)
                        .data(resId)
                        .target(this)
                        .scale(Scale.FIT)
                        .transformations(
                                ResizeTransformation(
                                        targetWidth.toInt(),
                                        targetHeight.toInt()
                                ),
                                AlphaTransformation(resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha))
                        )
                        .build()
                Coil.imageLoader(context).enqueue(request)
            }
        }
    }

    private fun startLogin() {
        // The bundle is null when no model is bound, and it is passed to LoginActivity as it is.
        val loginIntent = LoginActivity.createIntentFromBundle(itemView.context, buildAuthBundle())
        itemView.context.startActivity(loginIntent)
    }

    /**
     * Acts only when a model is bound and its item has a video item. It first records the
     * navigation with the auth bundle, then passes the video item and collection type to the click
     * listener.
     */
    private fun playLiveNow() {
        val authBundle = buildAuthBundle()
        if (authBundle != null) {
            liveNowViewModel?.item?.videoItem?.let { videoItem ->
                collectionItemsAdapterCallbacks.trackNavigationRequested(authBundle)
                videoCollectionItemClickListener.onVideoCollectionItemClicked(videoItem, liveNowViewModel?.item?.collectionType)
            }
        }
    }

    /**
     * Releases whatever the badge binder is showing when this holder's state is cleared.
     */
    override fun onClear() {
        badgeBinder.clear()
    }

    override fun onUpdate(viewModel: ViewModel) {
        if (viewModel is LiveNowItemViewModel) {
            with(itemView) {

                // Stored before any binding, because bindNetworkLogo, getBadgeListener and the
                // click handlers read the field, not the argument.
                liveNowViewModel = viewModel
                bindNetworkLogo()

                bindBadge(viewModel)

                loadThumbnail(viewModel.imageUri)
                findViewById<ProgressBar>(R.id.video_progress_bookmark)?.progress = viewModel.percentWatched
                findViewById<TextView>(R.id.title_text)?.setTextAndLogToAppDynamics(viewModel.title)
                findViewById<TextView>(R.id.panel_headline)?.setTextAndLogToAppDynamics(viewModel.sub)
                val description = viewModel.descriptionOrEmpty
                // A blank description, such as whitespace only, hides the metadata line instead of
                // leaving an empty gap.
                when {
                    description.isNotBlank() -> {
                        findViewById<TextView>(R.id.metadata_text)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.metadata_text)?.setTextAndLogToAppDynamics(description)
                    }
                    else                      -> findViewById<TextView>(R.id.metadata_text)?.visibility =
                            View.GONE
                }
                // Runs last, so the tap listener it sets is the final one for this card.
                bindLockState(viewModel)
            }
        } else {
            // Any other model type is only logged, and the views keep whatever was bound before.
            Logger.appLogger.log("Unrecognized viewModel type. Expected: ${LiveNowItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
