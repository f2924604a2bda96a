/*
 * Binds a collection item row in a RecyclerView: thumbnail, network logo, badges and titles. It
 * also reports watch and more-info analytics before navigating to the detail screen. onUpdate
 * stores the current CollectionItemModel, and getBadgeBinderIfVisible reads it with a non-null
 * assertion, so sendDisplayEvent needs onUpdate to have run with a CollectionItemModel first.
 * loadThumbnail keeps the latest Coil request so that a rebind disposes the previous one.
 * ThumbnailLoadCallback shows the holder's placeholder, the result or the fallback drawable, and
 * on start registers a PerformanceLogInterceptor for the URI that reports load timing.
 */
package app.collection.base

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticCollectionItem
import app.analytics3.AnalyticsTracker
import com.privoza.delta.analytics.ImageLoadInstrumentation
import app.callback.NavControllerProvider
import app.click.CompositeAnalyticsReporter
import app.click.PlaylistItemSelectedData
import app.click.PlaylistItemSelectedData.Location
import app.click.PlaylistItemSelectedData.UiElement
import app.collection.CollectionItemModel
import app.collection.bundle.CollectionInfoParser
import app.collection2.CollectionLayout
import app.component.getAppComponent
import app.epg.items.Network2
import app.interceptor.InterceptorHub
import com.privoza.delta.analytics.model.PageActionType
import app.network.TimingInterceptor
import app.resources15.DimenIds
import app.resources15.IntegerRes
import app.resources15.ViewIds
import badge.CollectionItemBadgeProvider
import badge.createLiveBadgeFactory
import binder.BadgeBinder
import binder.ContentBadgeBinder
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.Transformation
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import logging.AppLogger
import logo.LogoSizeProvider
import okhttp3.Interceptor

/**
 * Subclasses bind concrete layouts. The default badgeBinder wraps the contentBadge view found
 * inside itemView, so that view must exist whenever no binder is passed in.
 */
abstract class CollectionItemViewHolder(
    itemView: View,
    navProvider: NavControllerProvider,
    placeholderDrawable: Drawable? = null,
    fallbackDrawable: Drawable? = null,
    badgeBinder: ContentBadgeBinder = ContentBadgeBinder(itemView.findViewById(ViewIds.contentBadge))
) : RecyclerView.ViewHolder(itemView), StateListener {

    /**
     * Read once per holder from an integer resource and exposed to subclasses for sizing metadata
     * lines.
     */
    protected val lineHeightMultiplier: Int = itemView.resources.getInteger(IntegerRes.collection_item_metadata_line_height_multiplier)
    /**
     * Resolved from the application component through the item view's context when the holder is
     * constructed.
     */
    private val analyticsTracker: CompositeAnalyticsReporter = itemView.context.getAppComponent().compositeAnalyticsReporter

    private val placeholderDrawable: Drawable? = placeholderDrawable
    open val navProvider: NavControllerProvider = navProvider

    private val fallbackDrawable = fallbackDrawable
    /**
     * Set only by onUpdate when it receives a CollectionItemModel. Any other ViewModel leaves the
     * previous value in place.
     */
    private var currentItem: CollectionItemModel? = null
    /**
     * Handle to the in-flight thumbnail load. loadThumbnail disposes and replaces it on each call,
     * so a recycled holder stops the earlier load.
     */
    private var thumbnailRequest: coil.request.Disposable? = null

    private val badgeBinder: ContentBadgeBinder = badgeBinder

    /**
     * Builds a MORE_INFO event at Location.HOME for the given UI element, copying the collection
     * position and page-recs fields from the parsed item.
     */
    private fun trackMoreInfo(analyticCollectionItem: AnalyticCollectionItem, uiElement: UiElement) {
        val moreInfoEvent = PlaylistItemSelectedData(
            PageActionType.MORE_INFO,
            analyticCollectionItem.collectionTitle,
            analyticCollectionItem.seriesName,
            analyticCollectionItem.videoTitle,
            Location.HOME,
            uiElement,
            analyticCollectionItem.collectionIndex,
            analyticCollectionItem.collectionItemIndex,
            analyticCollectionItem.playlistLength,
            analyticCollectionItem.totalNumberOfCollections,
            analyticCollectionItem.collectionId,
            analyticCollectionItem.videoUid,
            analyticCollectionItem.pageRecsSourceId,
            analyticCollectionItem.pageRecsConfigurationId,
            analyticCollectionItem.pageRecsResultSetId,
            pageRecsCollection = analyticCollectionItem.pageRecsCollection,
            pageRecsCollectionModelId = analyticCollectionItem.pageRecsCollectionModelId,
            pageRecsCollectionRequestId = analyticCollectionItem.pageRecsCollectionRequestId,
            pageRecsCollectionSourceId = analyticCollectionItem.pageRecsCollectionSourceId,
            pageRecsCollectionRequestSetId = analyticCollectionItem.pageRecsCollectionRequestSetId
        )
        analyticsTracker.onPlaylistItemSelected(moreInfoEvent)
    }

    /**
     * Same event shape as trackMoreInfo, but with the WATCH action and the UI element fixed to
     * THUMBNAIL.
     */
    fun trackWatchEvent(analyticCollectionItem: AnalyticCollectionItem) {
        val watchEvent = PlaylistItemSelectedData(
            PageActionType.WATCH,
            analyticCollectionItem.collectionTitle,
            analyticCollectionItem.seriesName,
            analyticCollectionItem.videoTitle,
            Location.HOME,
            UiElement.THUMBNAIL,
            analyticCollectionItem.collectionIndex,
            analyticCollectionItem.collectionItemIndex,
            analyticCollectionItem.playlistLength,
            analyticCollectionItem.totalNumberOfCollections,
            analyticCollectionItem.collectionId,
            analyticCollectionItem.videoUid,
            analyticCollectionItem.pageRecsSourceId,
            analyticCollectionItem.pageRecsConfigurationId,
            analyticCollectionItem.pageRecsResultSetId,
            pageRecsCollection = analyticCollectionItem.pageRecsCollection,
            pageRecsCollectionModelId = analyticCollectionItem.pageRecsCollectionModelId,
            pageRecsCollectionRequestId = analyticCollectionItem.pageRecsCollectionRequestId,
            pageRecsCollectionSourceId = analyticCollectionItem.pageRecsCollectionSourceId,
            pageRecsCollectionRequestSetId = analyticCollectionItem.pageRecsCollectionRequestSetId)
        analyticsTracker.onPlaylistItemSelected(watchEvent)
    }

    /**
     * For example, HORIZONTAL_LIST_EPISODIC_MULTI_SERIES gives false, and any layout other than
     * the two episodic ones gives true.
     */
    fun isNotEpisodicList(collectionItemsViewType: CollectionLayout): Boolean {
        return CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES != collectionItemsViewType
                && CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES != collectionItemsViewType
    }

    /**
     * Clears the content badge so that a recycled view does not keep the previous item's badge.
     */
    override fun onClear() {
        badgeBinder.clear()
    }

    /**
     * Each update also hides the metadata container's descendants from accessibility services,
     * when that container is present in the layout.
     */
    override fun onUpdate(viewModel: ViewModel) {
        if (viewModel is CollectionItemModel) {
            currentItem = viewModel
        }

        itemView.findViewById<ViewGroup>(ViewIds.item_metadata_container)?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Builds a badge provider from a new live badge factory, the item and the template. The badge
     * is bound only when getBadgeBinderIfVisible returns a binder.
     */
    fun sendDisplayEvent(viewModel: CollectionItemModel, displayTemplate: DisplayTemplate) {
        val liveBadgeFactory = createLiveBadgeFactory()
        val badgeProvider = CollectionItemBadgeProvider(
            liveBadgeFactory,
            viewModel.item,
            displayTemplate
        )
        getBadgeBinderIfVisible()?.bind(badgeProvider)
    }

    /**
     * The comparison ignores case, so "News" against "NEWS" hides the subtitle. If the title is
     * missing or not visible, the subtitle is made visible.
     */
    fun hideDuplicateTitle(titleView: TextView?, subtitleView: TextView?) {
        if (titleView?.visibility == View.VISIBLE && subtitleView != null && titleView.text.toString()
                .equals(subtitleView.text.toString(), true)
        ) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView?.visibility = View.VISIBLE
        }
    }

    /**
     * Three outcomes: a non-empty URL shows and loads the logo, an empty one with
     * shouldBeInvisibleWhenNoLogo keeps the layout space as INVISIBLE, and otherwise the view is
     * GONE.
     */
    fun loadNetworkLogo(
        logoUrl: String?,
        shouldBeInvisibleWhenNoLogo: Boolean = false,
        tvNetworkId: Network2
    ) {
        val imageView = itemView.findViewById<ImageView>(ViewIds.item_network_logo)
        imageView?.let { logoView ->
            if (!logoUrl.isNullOrEmpty()) {
                logoView.visibility = View.VISIBLE
                val resources = logoView.resources
                // The logo height comes from LogoSizeProvider for this network. The sized URL is
                // switched to WebP and turned into a Uri for Coil.
                val requestUri =
                    ImageUrl.fixedHeight(
                        logoUrl,
                        LogoSizeProvider.logoSize(
                            resources,
                            tvNetworkId
                        )
                    ).asWebP().url.toUri()
                val context = logoView.context
                // The alpha is read from a dimension resource and applied to the loaded logo
                // through AlphaTransformation.
                val alpha = resources.getFloatDimen(DimenIds.home_toolbar_logo_alpha)
                val request = ImageRequest.Builder(context)
                    .data(requestUri)
                    .target(logoView)
                    .transformations(AlphaTransformation(alpha))
                    .build()
                context.imageLoader.enqueue(request)
            } else if (shouldBeInvisibleWhenNoLogo) {
                logoView.visibility = View.INVISIBLE
            } else {
                logoView.visibility = View.GONE
            }
        }
    }

    fun loadThumbnail(uri: Uri?, transformation: Transformation?) {
        // Both null and Uri.EMPTY count as having no image.
        val hasUri = uri != null && uri != Uri.EMPTY
        itemView.findViewById<ImageView>(ViewIds.item_thumbnail)?.let { imageView ->
            val transformations = listOfNotNull(transformation)
            // Cancels any earlier load before starting a new one or setting the fallback.
            thumbnailRequest?.dispose()
            thumbnailRequest = null
            when {
                hasUri -> {
                    val context = imageView.context
                    val request = ImageRequest.Builder(context)
                        .data(uri)
                        .target(ThumbnailLoadCallback(imageView, this, uri, imageView, this, imageView))
                        .transformations(transformations)
                        .build()
                    thumbnailRequest = context.imageLoader.enqueue(request)
                }
                else -> imageView.setImageDrawable(fallbackDrawable)
            }
        }
    }

    /**
     * Acts only when the model reports hasRequiredFields. The same bundle feeds the analytics
     * parser and serves as the navigation arguments.
     */
    fun navigateToDetail(viewModel: CollectionItemModel?, uiElement: UiElement?) {
        if (viewModel?.hasRequiredFields == true) {
            val bundle = viewModel.buildAnalyticsBundle()
            val parser = CollectionInfoParser.create()
            val analyticCollectionItem = parser.fromBundle(bundle)
            AnalyticsTracker.validateCollectionItem(analyticCollectionItem)
            // A more-info event is sent only when a UI element is given. Navigation happens either
            // way.
            uiElement?.let { trackMoreInfo(analyticCollectionItem, it) }
            navProvider.playerState.navigate(
                ViewIds.action_homeFragment_to_detailScreenFragment,
                bundle)
        } else {
            // A null or incomplete model only logs a warning, with no navigation or analytics.
            AppLogger.warn("Unable to navigate to the detail view.")
        }
    }

    /**
     * Returns the binder only while the current item is not available, and null when it is. Throws
     * if onUpdate has not yet stored a CollectionItemModel.
     */
    fun getBadgeBinderIfVisible(): BadgeBinder? {
        return if (!currentItem!!.isAvailable) {
            badgeBinder
        } else {
            null
        }
    }

    /**
     * Called from ThumbnailLoadCallback.onStart to create a fresh interceptor for each thumbnail
     * load.
     */
    private fun buildPerformanceInterceptor(imageLoadTracker: ImageLoadInstrumentation): Interceptor {
        return PerformanceLogInterceptor(imageLoadTracker)
    }

    /**
     * A TimingInterceptor subclass whose logRequest forwards the URL, duration and content length
     * to image instrumentation under fixed labels and the Collection location.
     */
    class PerformanceLogInterceptor(private val imageLoadTracker: ImageLoadInstrumentation) :
        TimingInterceptor() {

        override fun logRequest(
            url: String,
            durationMillis: Long,
            contentLength: Long?
        ) {
            imageLoadTracker.onLoadImage(
                "home_performance",
                "others",
                ImageLoadInstrumentation.Location.Collection,
                url,
                durationMillis,
                contentLength
            )
        }
    }

    /**
     * A Coil target that draws into the thumbnail view using the holder's own placeholder and
     * fallback drawables instead of those supplied by Coil.
     */
    class ThumbnailLoadCallback(
        private val imageView: ImageView,
        private val holder: CollectionItemViewHolder,
        private val uri: Uri?,
        private val fallbackImageView: ImageView,
        holder1: CollectionItemViewHolder,
        private val imageView1: ImageView
    ) : Target {

        /**
         * Ignores the error drawable from Coil and shows the holder's fallback, which may be null.
         */
        override fun onError(error: Drawable?) {
            fallbackImageView.setImageDrawable(holder.fallbackDrawable)
        }

        /**
         * Ignores Coil's placeholder in favour of the holder's. It then registers a timing
         * interceptor for this URI with InterceptorHub, so the download is reported to image
         * instrumentation.
         */
        override fun onStart(placeholder: Drawable?) {
            imageView.setImageDrawable(holder.placeholderDrawable)
            val context = holder.itemView.context
            val imageLoadTracker = ApplicationComponentAccess.getAppComponent(context).imageLoadInstrumentation
            InterceptorHub.initialize(imageView.context)
                .addInterceptor(
                    uri,
                    holder.buildPerformanceInterceptor(imageLoadTracker)
                )
        }

        /**
         * Shows the decoded drawable, including any transformation given to loadThumbnail.
         */
        override fun onSuccess(result: Drawable) {
            imageView1.setImageDrawable(result)
        }
    }
}
