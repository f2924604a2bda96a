/*
 * Renders one live banner row in a RecyclerView from a LiveNowShowcaseViewModel and sends taps to
 * playback, sign-in or an error screen. bind stores the view model, fills the network logo, badge,
 * hero image, progress and texts, and then sets the entitlement state, which decides what a tap on
 * the banner does. The stored view model is the shared state: the logo lookup, click handlers and
 * playback bundle all read it, so they follow whichever model was bound last. reset clears only
 * the badge.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import app.util6.addFragment

import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.mvpd.MvpdErrorFragment
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.createLiveTypeFactory

import okhttp3.Interceptor

import timber.log.Timber

/**
 * Bundle key that is set to false on every playback bundle this holder passes to sign-in or to
 * navigation tracking.
 */
private const val PROP_SHOW_MVPD_AUTH_CONFIRMATION = "show_mvpd_auth_confirmation"

/**
 * The default badgeBinder wraps the contentBadge view of the same itemView.
 */
@StabilityInferred(parameters = 0)
class LivePlayerBannerViewHolder(
    itemView: View,
    private val navController: NavController?,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val badgeBinder: BadgeBinder = BadgeBinder(itemView.findViewById(R.id.contentBadge))
) :
    RecyclerView.ViewHolder(itemView),
    ViewHolderViewModelBindable {
    /**
     * Null until the first bind with a LiveNowShowcaseViewModel. While it is null,
     * getPlaybackBundle returns null, onClick does nothing and no network logo is shown.
     */
    private var liveNowShowcaseViewModel: LiveNowShowcaseViewModel? = null
    /**
     * Built once per holder from resources and reused for every hero image load.
     */
    private val vignetteTransformationProvider: VignetteTransformationProvider =
        VignetteTransformationProvider.fromResources(itemView.resources)
    private val featureFlagReader: FeatureFlagReader = itemView.context.cmsComponent.getFeatureFlagReader()

    /**
     * Only LiveNowShowcaseViewModel is handled. Any other type logs a warning and leaves the views
     * showing whatever was bound before.
     */
    override fun bind(viewModel: ViewModel) {
        when (viewModel) {
            is LiveNowShowcaseViewModel -> {
                this.liveNowShowcaseViewModel = viewModel
                // loadNetworkLogo reads the field assigned just above, so the assignment must come
                // first.
                loadNetworkLogo()
                bindContentBadge(viewModel)
                bindHeroImage(viewModel.heroImageUri)
                itemView.findViewById<ProgressBar>(R.id.video_progress_bookmark)?.progress = viewModel.progress
                itemView.findViewById<TextView>(R.id.title_text)?.text = viewModel.title
                itemView.findViewById<TextView>(R.id.panel_headline)?.text = viewModel.headlineTitle()

                // A blank description (empty or whitespace only) hides the metadata line.
                // Otherwise the line is shown with the text, so a recycled row never keeps a stale
                // description.
                viewModel.getDescription().run {
                    if (isBlank()) {
                        itemView.findViewById<TextView>(R.id.metadata_text)?.visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.metadata_text)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.metadata_text)?.text = this
                    }
                }
                // Runs last because it installs the final click listener for the whole banner.
                setUpEntitlementState(viewModel)
            }
            else -> {
                Timber.w(
                    "Unrecognized viewModel type. Expected: ${LiveNowShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}"
                )
            }
        }
    }

    /**
     * Returns a new interceptor for each load, which reports every finished hero image load (url,
     * elapsed time, size) to image-load instrumentation under the live banner location.
     */
    private fun imageLoadSuccess(): Interceptor {
        return object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, imageSize: Long?) {
                itemView.context.getAppComponent().imageLoadInstrumentation.onLoadImage(
                    category = "home_performance",
                    location = "live_banner",
                    type = ImageLoadInstrumentation.Location.Collection,
                    url = url,
                    elapsed = elapsedTime,
                    sizeKb = imageSize
                )
            }
        }
    }

    /**
     * Only the badge is cleared here; the other views are overwritten by the next bind.
     */
    override fun reset() {
        badgeBinder.reset()
    }

    /**
     * The lock icon is visible only when the view model flags limited playability. Each
     * setOnClickListener replaces the previous one, so the banner ends up opening playback through
     * onClick when not limited, and the not-entitled error screen otherwise.
     */
    private fun setUpEntitlementState(viewModel: LiveNowShowcaseViewModel) {
        itemView.apply {
            val shouldShowLimitedPlayabilityIndicator = viewModel.shouldShowLimitedPlayabilityIndicator()
            val showMs = if (shouldShowLimitedPlayabilityIndicator) View.VISIBLE else View.GONE
            findViewById<View>(R.id.lock_icon)?.visibility = showMs
            val signInCta: Button? = findViewById(R.id.entitlement_sign_in)
            setSignInCtaViewState(signInCta, viewModel)
            setOnClickListener { navigateToMvpdActivation() }
            if (!shouldShowLimitedPlayabilityIndicator) {
                setOnClickListener { onClick() }
            } else {
                setOnClickListener { showNotEntitledScreen(context) }
            }
        }
    }

    /**
     * The button is hidden when hasLimitedPlayability is true. Otherwise its visibility comes from
     * lockedIconVisibility, and a tap opens sign-in only when that value is VISIBLE.
     */
    private fun setSignInCtaViewState(signInCta: Button?, viewModel: LiveNowShowcaseViewModel) {
        signInCta?.apply {
            text =
                CommonStringsProvider.getString(R.string.auth_provider_sign_in_button)
            if (viewModel.hasLimitedPlayability()) {
                signInCta.visibility = View.GONE
            } else {
                visibility = viewModel.lockedIconVisibility()
                if (visibility == View.VISIBLE) {
                    setOnClickListener { navigateToMvpdActivation() }
                }
            }
        }
    }

    /**
     * Hands the playback bundle to the login intent; the bundle is null when no view model has
     * been bound.
     */
    private fun navigateToMvpdActivation() {
        val mvpdAuthIntent: Intent = LoginActivity.createIntentFromBundle(
            itemView.context,
            getPlaybackBundle()
        )
        itemView.context.startActivity(mvpdAuthIntent)
    }

    /**
     * Precondition: context must be a FragmentActivity, otherwise the cast throws
     * ClassCastException.
     */
    private fun showNotEntitledScreen(context: Context) {
        addFragment(
            (context as FragmentActivity).supportFragmentManager,
            MvpdErrorFragment.newInstance(false),
            "MyErrorFragment",
            true
        )
    }

    /**
     * The logo is first set INVISIBLE, which keeps its space and clears a logo left over from a
     * reused holder. It becomes visible only when a local asset exists, scaled into the dimen box
     * and faded by the toolbar alpha dimen.
     */
    private fun loadNetworkLogo() {
        itemView.findViewById<ImageView>(R.id.item_network_logo)?.let { networkLogo ->
            networkLogo.visibility = View.INVISIBLE
            getLocalNetworkLogoAsset()?.let { logoAsset ->
                networkLogo.visibility = View.VISIBLE
                PicassoProvider
                    .with(networkLogo.context)
                    .load(logoAsset)
                    .resizeDimen(R.dimen.home_category_mvpd_live_network_logo_width, R.dimen.home_category_mvpd_live_network_logo_height)
                    .centerInside()
                    .transform(AlphaTransformation(networkLogo.resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)))
                    .into(networkLogo)
            }
        }
    }

    /**
     * Only TvNetworkId.FOX_NEWS maps to a bundled drawable. Every other network, or having no
     * bound view model, gives null.
     */
    private fun getLocalNetworkLogoAsset(): Int? {
        return if (liveNowShowcaseViewModel?.getTvNetworkIdType() == TvNetworkId.FOX_NEWS) R.drawable.ic_fnc_logo_white else null
    }

    private fun bindContentBadge(viewModel: LiveNowShowcaseViewModel) {
        createLiveTypeFactory().let { factory ->
            badgeBinder.bind(
                CollectionItemBadgeSource(
                    liveTypeFactory = factory,
                    item = viewModel.item
                )
            )
        }
    }

    /**
     * The uri is passed to the loader as given, even when null, together with the timing
     * interceptor; the vignette is applied on top of the loaded image.
     */
    private fun bindHeroImage(uri: Uri?) {
        itemView.findViewById<ImageView>(R.id.item_thumbnail)?.let { imageView ->
            PicassoProvider
                .with(imageView.context)
                .load(
                    uri = uri,
                    interceptor = imageLoadSuccess()
                )
                .transform(vignetteTransformationProvider.getVignetteTransformation())
                .into(imageView)
        }
    }

    /**
     * Does nothing unless both the playback bundle and the item's video exist. When they do,
     * navigation tracking runs before the click listener is notified.
     */
    private fun onClick() {
        getPlaybackBundle()?.apply {
            liveNowShowcaseViewModel?.item?.videoItem?.let { video ->
                collectionItemsAdapterCallbacks.trackNavigationRequested(this)
                videoCollectionItemClickListener.onVideoCollectionItemClicked(
                    videoItem = video,
                    collectionType = liveNowShowcaseViewModel?.item?.collectionType
                )
            }
        }
    }

    /**
     * Writes the flag into the bundle the view model exposes and returns that same bundle, since
     * apply returns its receiver. Returns null when there is no model or no bundle.
     */
    private fun getPlaybackBundle(): Bundle? {
        return liveNowShowcaseViewModel?.playbackBundle?.apply { putBoolean(PROP_SHOW_MVPD_AUTH_CONFIRMATION, false) }
    }
}
