/*
 * Base view holder for home collection items that loads thumbnails, network logos and content
 * badges into child views through Picasso and reports navigation and image-load analytics. bind
 * keeps the view model when it is a CollectionItemViewModel and hides the metadata container's
 * children from accessibility, while reset only clears the badge binder. Subclasses call the
 * public helpers with their own views and view models. The image helpers look up their target view
 * by id and skip loading when that view is absent. The navigation metrics facade is fetched once
 * in init from the analytics component of the item view's context.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.createLiveTypeFactory
import com.privoza.delta.view.generateNetworkLogoHeightByNetworkId
import com.squareup.picasso.Transformation
import okhttp3.Interceptor
import timber.log.Timber

/**
 * The default badgeBinder wraps the contentBadge child of itemView, looked up once at
 * construction. placeholderDrawable and fallbackDrawable are read only by
 * loadThumbnailWithPlaceholderAndError, where the fallback serves both as the error image and as
 * the image shown when there is no URI.
 */
abstract class CollectionItemViewHolder(
    itemView: View,
    open val navControllerProvider: NavControllerProvider,
    private val placeholderDrawable: Drawable? = null,
    private val fallbackDrawable: Drawable? = null,
    private val badgeBinder: BadgeBinder = BadgeBinder(itemView.findViewById(R.id.contentBadge))
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {
    /**
     * Holds the last CollectionItemViewModel passed to bind; binding any other ViewModel type
     * leaves the earlier value in place.
     */
    private var viewModel: CollectionItemViewModel? = null

    /**
     * Read once per holder from an integer resource and exposed to subclasses for laying out
     * metadata lines.
     */
    protected val lineHeightMultiplier: Int =
        itemView.resources.getInteger(R.integer.collection_item_metadata_line_height_multiplier)
    /**
     * Assigned in the init block at the end of the class, after the property initializers above
     * have run.
     */
    private val navigationMetricsFacade: NavigationMetricsFacade

    // Reports collection image load timings to the image load instrumentation.
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor {
        // A new interceptor is built for each thumbnail load. The fixed category and location put
        // every collection thumbnail in the same bucket, and sizeKb is passed on even when it is
        // null.
        return object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                analytics.onLoadImage(
                    category = "home_performance",
                    location = "others",
                    type = ImageLoadInstrumentation.Location.Collection,
                    url = url,
                    elapsed = elapsedTime,
                    sizeKb = sizeKb
                )
            }
        }
    }

    /**
     * Overrides must call super so that the view model is stored and the accessibility flag is
     * applied.
     */
    @CallSuper
    override fun bind(viewModel: ViewModel) {
        (viewModel as? CollectionItemViewModel)?.let {
            this.viewModel = it
        }

        // The container's descendants are hidden from accessibility services so they are not
        // announced one by one; ?. skips layouts that lack the container.
        itemView.findViewById<ViewGroup>(R.id.item_metadata_container)?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Only badge state is cleared; images and text set by the other helpers remain until the
     * holder is bound again.
     */
    override fun reset() {
        badgeBinder.reset()
    }

    /**
     * Hides the subtitle when it repeats a visible title, ignoring case: title "News" with
     * subtitle "NEWS" sets the subtitle to GONE. It never makes the subtitle visible again, so a
     * reused holder keeps GONE unless a subclass restores it.
     */
    fun checkTitleAndSubtitleContent(title: TextView?, subTitle: TextView?) {
        if ((title != null) && (title.visibility == View.VISIBLE) && (subTitle != null)) {
            if (title.text.toString().equals(subTitle.text.toString(), ignoreCase = true)) {
                subTitle.visibility = View.GONE
            }
        }
    }

    /**
     * A null URI is only logged. Otherwise the image loads into unknownImage with no placeholder,
     * error image or transformation.
     */
    open fun bindImage(imageUri: Uri?, itemId: String) {
        if (imageUri == null) {
            Timber.w("The image uri is null for id: $itemId")
        } else {
            itemView.findViewById<ImageView>(R.id.unknownImage)?.let { imageView ->
                PicassoProvider.with(imageView.context).load(imageUri.toString())
                    .into(imageView)
            }
        }
    }

    /**
     * A null or empty URL hides the logo: INVISIBLE keeps its layout space when allowInvisible is
     * true, and GONE removes it. A non-empty URL makes the view visible before the load starts.
     */
    fun loadNetworkLogo(
        networkLogoUrl: String?,
        allowInvisible: Boolean = false,
        tvNetworkId: TvNetworkId
    ) {
        itemView.findViewById<ImageView>(R.id.item_network_logo)?.let { imageView ->
            if (networkLogoUrl.isNullOrEmpty()) {
                if (allowInvisible) {
                    imageView.visibility = View.INVISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            } else {
                imageView.visibility = View.VISIBLE
                // The pixel height depends on the network, so each network's logo is requested at
                // its own height.
                val heightPx =
                    generateNetworkLogoHeightByNetworkId(imageView.resources, tvNetworkId)
                // The logo URL is rewritten to request an image of that fixed height in WebP form
                // before it is parsed into a Uri.
                val networkLogoUri = ImageUrl.fixedHeight(networkLogoUrl, heightPx)
                    .asWebP()
                    .url
                    .toUri()
                // The same alpha dimension as the home toolbar logo is read as a float and applied
                // through AlphaTransformation.
                val logoAlpha = imageView.resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
                PicassoProvider.with(imageView.context).load(networkLogoUri)
                    .transform(AlphaTransformation(logoAlpha))
                    .into(imageView)
            }
        }
    }

    /**
     * Runs only when the view model reports a valid info-icon bundle; a null view model takes the
     * logging branch. The item-viewed event is tracked before navigation. A null elementUsed skips
     * only the info-button event; tracking and navigation still happen.
     */
    fun navigateToTheDetailView(
        viewModel: CollectionItemViewModel?,
        elementUsed: PlaylistItemSelectedData.UIElementUsed?
    ) {
        if (viewModel?.isInfoIconNavClickEventBundleValid == true) {
            val bundle = viewModel.getInfoIconClickEventNavigationBundle()
            val analyticCollectionItem =
                AnalyticCollectionItemAdapter.newInstance().adapt(bundle)
            AnalyticsHelper.trackCollectionItemViewed(analyticCollectionItem)
            elementUsed?.let { sendInfoButtonActionAnalytics(analyticCollectionItem, it) }
            navControllerProvider.findNavController()
                .navigate(R.id.action_homeFragment_to_detailScreenFragment, bundle)
        } else {
            Timber.w("Unable to navigate to the detail view.")
        }
    }

    /**
     * Builds the same event as sendPlaybackActionAnalytics except for the action type and UI
     * element. The collection index fills the horizontal position and the item's index within the
     * collection fills the vertical position.
     */
    private fun sendInfoButtonActionAnalytics(
        analyticCollectionItem: AnalyticCollectionItem,
        elementUsed: PlaylistItemSelectedData.UIElementUsed
    ) {
        navigationMetricsFacade.trackPlaylistItemSelected(
            PlaylistItemSelectedData(
                actionType = PageActionType.MORE_INFO,
                collectionTitle = analyticCollectionItem.collectionTitle,
                itemTitle = analyticCollectionItem.seriesName,
                itemSubtitle = analyticCollectionItem.videoTitle,
                location = PlaylistItemSelectedData.Location.HOME,
                uiElementUsed = elementUsed,
                itemHorizontalPosition = analyticCollectionItem.collectionIndex,
                itemVerticalPosition = analyticCollectionItem.collectionItemIndex,
                playlistLength = analyticCollectionItem.playlistLength,
                collectionCount = analyticCollectionItem.totalNumberOfCollections,
                collectionId = analyticCollectionItem.collectionId,
                videoUid = analyticCollectionItem.videoUid,
                pageRecsSourceId = analyticCollectionItem.pageRecsSourceId,
                pageRecsConfigurationId = analyticCollectionItem.pageRecsConfigurationId,
                pageRecsResultSetId = analyticCollectionItem.pageRecsResultSetId,
                pageRecsCollection = analyticCollectionItem.pageRecsCollection,
            )
        )
    }

    /**
     * Always reports a WATCH action from the thumbnail, whatever view the caller used to start
     * playback.
     */
    fun sendPlaybackActionAnalytics(analyticCollectionItem: AnalyticCollectionItem) {
        navigationMetricsFacade.trackPlaylistItemSelected(
            PlaylistItemSelectedData(
                actionType = PageActionType.WATCH,
                collectionTitle = analyticCollectionItem.collectionTitle,
                itemTitle = analyticCollectionItem.seriesName,
                itemSubtitle = analyticCollectionItem.videoTitle,
                location = PlaylistItemSelectedData.Location.HOME,
                uiElementUsed = PlaylistItemSelectedData.UIElementUsed.THUMBNAIL,
                itemHorizontalPosition = analyticCollectionItem.collectionIndex,
                itemVerticalPosition = analyticCollectionItem.collectionItemIndex,
                playlistLength = analyticCollectionItem.playlistLength,
                collectionCount = analyticCollectionItem.totalNumberOfCollections,
                collectionId = analyticCollectionItem.collectionId,
                videoUid = analyticCollectionItem.videoUid,
                pageRecsSourceId = analyticCollectionItem.pageRecsSourceId,
                pageRecsConfigurationId = analyticCollectionItem.pageRecsConfigurationId,
                pageRecsResultSetId = analyticCollectionItem.pageRecsResultSetId,
                pageRecsCollection = analyticCollectionItem.pageRecsCollection,
            )
        )
    }

    /**
     * A new badge source is built from the view model's item and the display template on every
     * call.
     */
    fun bindContentBadge(
        viewModel: CollectionItemViewModel,
        displayTemplate: DisplayTemplate
    ) {
        badgeBinder.bind(
            CollectionItemBadgeSource(
                createLiveTypeFactory(),
                viewModel.item,
                displayTemplate
            )
        )
    }

    /**
     * Returns false only for the single-series and multi-series episodic horizontal lists; any
     * other view type gets a badge.
     */
    fun shouldBindContentBadge(collectionItemsViewType: CollectionItemsViewType): Boolean {
        return (CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES != collectionItemsViewType &&
                CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES != collectionItemsViewType)
    }

    fun loadThumbnailWithPlaceholderAndError(
        imageUri: Uri?,
        transformation: Transformation?
    ) {
        // Both null and Uri.EMPTY count as no image.
        val isTrueImage = (imageUri != null) && (imageUri != Uri.EMPTY)
        itemView.findViewById<ImageView>(R.id.item_thumbnail)?.also { imageView ->
            if (isTrueImage) {
                PicassoProvider.with(imageView.context)
                    .load(
                        imageUri,
                        onLoadImage(itemView.context.getAppComponent().imageLoadInstrumentation)
                    )
                    // Picasso takes a null drawable as "none"; its annotations only admit non-null ones.
                    .apply { placeholderDrawable?.let { drawable -> placeholder(drawable) } }
                    .apply { fallbackDrawable?.let { drawable -> error(drawable) } }
                    .run {
                        // run returns either the transformed request or the unchanged one, so a
                        // null transformation leaves the chain intact.
                        transformation?.let { transform(it) } ?: this
                    }
                    .into(imageView)
            } else {
                // The pending request for this view is cancelled so that an earlier load on a
                // reused holder cannot later replace the fallback. setImageDrawable then shows the
                // fallback, or clears the view when the fallback is null.
                PicassoProvider.getPicasso(imageView.context).cancelRequest(imageView)
                imageView.setImageDrawable(fallbackDrawable)
            }
        }
    }

    /**
     * Reading the facade here ties it to the item view's context, so every holder gets its facade
     * from that context's analytics component.
     */
    init {
        navigationMetricsFacade = itemView.context.analyticsComponent.navigationMetricsFacade
    }
}
