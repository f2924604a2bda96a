/*
 * Binds one search result into a recycled list row: a thumbnail, a network logo, a content badge,
 * a title, a subtitle and a click handler. bind drives each step from the nullable result, and
 * every missing asset or text collapses to NoAsset or an empty string, so the matching view is
 * hidden or reset. Both images load through Coil. Each request's Disposable is kept in a field so
 * that the next bind cancels the previous load before starting a new one. The logo's network fetch
 * is timed through an interceptor registered with InterceptorHub, which reports to the app's
 * image-load instrumentation.
 */
package app.autoplay

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.ImageLoadInstrumentation.Location
import app.interceptor.InterceptorHub
import app.network.TimingInterceptor
import app.resources15.ColorResources
import app.resources15.StringResources
import app.resources15.ViewIds
import app.search.merge.SearchItemInteractionListener
import app.ui.instrumentation.ViewInstrumentation
import badge.SearchItemBadgeProvider
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.ScaledDimensions
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.CommonVignetteTransformationProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType.ErrorOnAsset
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType.NoAsset
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType.TextAsset
import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemResultType.EpisodeSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemResultType.GenericSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemResultType.PastEventSearchResultItem
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member
import binder.ContentBadgeBinder
import logging.Logger2
import okhttp3.Interceptor

/**
 * The row's views are looked up once, here, and the holder keeps its two in-flight image requests
 * between binds. It relies on bind being called again with new data each time the adapter reuses
 * the row.
 */
class SearchItemViewHolder(
    itemView: View,
    private val scaledDimensions: ScaledDimensions,
    private val searchItemInteractionListener: SearchItemInteractionListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * These lookups may return null when a layout lacks the id, and every later use goes through
     * ?. so a missing view only skips its step.
     */
    private val mContainer: View? = itemView.findViewById(ViewIds.search_item_container)
    private val mVideoImage: ImageView? = itemView.findViewById(ViewIds.search_item_video_image)
    private val mNetworkLogoImage: ImageView? = itemView.findViewById(ViewIds.search_network_badge)
    private val mTitleTextView: TextView? = itemView.findViewById(ViewIds.search_item_title_text_view)
    private val mSubTitleTextView: TextView? = itemView.findViewById(ViewIds.search_item_subtitle_text_view)
    private val contentBadgeBinder = ContentBadgeBinder(itemView.findViewById(ViewIds.contentBadge))
    /**
     * This is non-null only while a thumbnail request from the latest bind exists. It is cleared
     * at the start of each bindThumbnail so that a slow earlier load cannot overwrite the new
     * row's image.
     */
    private var thumbnailDisposable: Disposable? = null
    private var logoDisposable: Disposable? = null

    /**
     * Only the badge is cleared here; pending image requests are cancelled by the next bind, not
     * by this method.
     */
    fun recycle() {
        contentBadgeBinder.clear()
    }

    /**
     * Every argument may be null. Each step substitutes a neutral value (NoAsset, empty title, and
     * so on) rather than skipping, so stale content from the row's previous use is always
     * overwritten or hidden.
     */
    fun bind(resultItem: SearchItemResultType?, searchItemType: SearchItemType?, resultItemContainer: Member?, rowInfo: String?) {
        bindClickListener(resultItemContainer, searchItemType, rowInfo)
        bindThumbnail(resultItem?.imageUrlAsset ?: NoAsset)
        bindNetworkLogo(resultItem?.networkLogoAsset ?: NoAsset)
        contentBadgeBinder.bind(SearchItemBadgeProvider(searchItemType, resultItem))
        bindTitle(resultItem?.searchTitle.orEmpty())
        bindSubtitle(resolveSubtitleAsset(resultItem))
    }

    /**
     * The lambda captures this bind's arguments, replacing any earlier listener. A tap with null
     * data still reports Member.EMPTY and SearchItemType.UNKNOWN instead of nulls.
     */
    private fun bindClickListener(resultItemContainer: Member?, searchItemType: SearchItemType?, rowInfo: String?) {
        mContainer?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            searchItemInteractionListener.onItemSelected(resultItemContainer ?: Member.EMPTY, searchItemType ?: SearchItemType.UNKNOWN, rowInfo)
        }
    }

    private fun bindSubtitle(imageSource: AssetType) {
        // For ImageUrlAsset and ErrorOnAsset the subtitle is hidden, as it cannot show an image.
        when (imageSource) {
            is NoAsset -> {
                mSubTitleTextView?.visibility = View.GONE
            }
            is TextAsset -> {
                mSubTitleTextView?.let {
                    it.visibility = View.VISIBLE
                    ViewInstrumentation.setTextCharSequence(it, imageSource.title)
                }
            }

            is AssetType.ImageUrlAsset -> {
                mSubTitleTextView?.visibility = View.GONE
            }
            is ErrorOnAsset -> {
                mSubTitleTextView?.visibility = View.GONE
                // The error is logged so a failed subtitle is visible in logs even though the row
                // shows nothing.
                Logger2.appLogger.error(imageSource.exception, "error loading search item subtitle")
            }
        }
    }

    /**
     * An empty title hides the view instead of showing a blank line. Otherwise the text is set
     * through ViewInstrumentation rather than directly.
     */
    private fun bindTitle(title: String) {
        if (title.isEmpty()) {
            mTitleTextView?.apply {
                visibility = View.GONE
            }
        } else {
            mTitleTextView?.apply {
                visibility = View.VISIBLE
                ViewInstrumentation.setTextCharSequence(this, title)
            }
        }
    }

    /**
     * As an expression, this when must cover every case, so these three result types plus null are
     * all the compiler allows. Only past events and episodes can produce a subtitle.
     */
    private fun resolveSubtitleAsset(searchItemResultType: SearchItemResultType?): AssetType = when (searchItemResultType) {
        is PastEventSearchResultItem -> searchItemResultType.getAiredDate(ResourceStrings.getString(StringResources.global_airedLabel))
        is EpisodeSearchResultItem -> searchItemResultType.searchSubTitle
        is GenericSearchResultItem -> NoAsset
        null -> NoAsset
    }

    /**
     * The previous logo request is cancelled first, so a reused row never shows the prior item's
     * logo.
     */
    private fun bindNetworkLogo(imageSource: AssetType) {
        logoDisposable?.dispose()
        logoDisposable = null
        // Every asset other than a non-empty image URL hides the logo.
        when (imageSource) {
            is NoAsset -> {
                mNetworkLogoImage?.visibility = View.GONE
            }
            is AssetType.ImageUrlAsset -> {
                mNetworkLogoImage?.let { imageView ->
                    val logoUrl = imageSource.url
                    // An empty URL hides the logo and returns.
                    if (logoUrl.isEmpty()) {
                        imageView.visibility = View.GONE
                        // Because let is inline, this return leaves bindNetworkLogo itself, so no
                        // request is built for an empty URL.
                        return
                    }
                    imageView.visibility = View.VISIBLE
                    // The request height is the view's current height, which is 0 if the view has
                    // not been laid out yet.
                    val imageUrl = ImageUrl.FixedHeightImage(
                        logoUrl,
                        imageView.height
                    ).asWebP().url

                    val tracker = itemView.context.getAppComponent().imageLoadInstrumentation

                    val imageRequest = ImageRequest.Builder(imageView.context)
                        .data(imageUrl)
                        .target(object : Target {
                            override fun onSuccess(drawable: Drawable) {
                                imageView.setImageDrawable(drawable)
                            }

                            // The placeholder shows while loading. The interceptor is registered
                            // under the exact request URL, so the timing of this logo's fetch can
                            // be reported.
                            override fun onStart(drawable: Drawable?) {
                                imageView.setImageResource(R.drawable.search_item_placeholder)
                                InterceptorHub.initialize(imageView.context).addInterceptor(
                                    imageUrl,
                                    createPerformanceInterceptor(tracker)
                                )
                            }

                            // A failed load leaves the same placeholder that onStart showed, so
                            // the row never stays empty.
                            override fun onError(drawable: Drawable?) {
                                imageView.setImageResource(R.drawable.search_item_placeholder)
                            }
                        })
                        .transformations(AlphaTransformation(0.50f))
                        .build()

                    // The handle is kept so the next bindNetworkLogo can cancel this request.
                    logoDisposable = Coil.imageLoader(imageView.context).enqueue(imageRequest)
                }
            }
            else -> mNetworkLogoImage?.visibility = View.GONE
        }
    }

    /**
     * This builds a fresh TimingInterceptor whose logRequest forwards the URL, elapsed time and
     * optional creation time to the tracker. It always uses the fixed search labels and
     * Location.Collection.
     */
    private fun createPerformanceInterceptor(
        tracker: ImageLoadInstrumentation
    ): Interceptor = object : TimingInterceptor() {
        override fun logRequest(url: String, time: Long, createdAt: Long?) {
            with(tracker) {
                onLoadImage(
                    "search_performance",
                    "search_items",
                    Location.Collection,
                    url,
                    time,
                    createdAt
                )
            }
        }
    }

    /**
     * The thumbnail is always reset: either a new request replaces the old one, or the background
     * resource is shown directly.
     */
    private fun bindThumbnail(imageSource: AssetType) {
        thumbnailDisposable?.dispose()
        thumbnailDisposable = null
        when (imageSource) {
            is AssetType.ImageUrlAsset -> {
                // drop the query string before requesting a resized image
                val imageUrl = imageSource.url
                    .split("\\?".toRegex())
                    .firstOrNull()
                    .orEmpty()

                // For example, "img/a.jpg?v=2" splits into "img/a.jpg" and "v=2", and only
                // "img/a.jpg" is resized to the scaled width. A URL without "?" passes through
                // unchanged.
                val fixedWidthUrl = ImageUrl.FixedWidthImage(imageUrl, scaledDimensions.width).asWebP().url

                // If the image view is absent, no request is made and thumbnailDisposable stays
                // null.
                mVideoImage?.let { imageView ->
                    thumbnailDisposable = Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(fixedWidthUrl)
                            .target(object : Target {
                                override fun onSuccess(drawable: Drawable) {
                                    imageView.setImageDrawable(drawable)
                                }

                                override fun onStart(drawable: Drawable?) {
                                    // The background resource fills the view while loading and
                                    // after a failure, so the previous item's image is removed
                                    // immediately.
                                    imageView.setImageResource(ColorResources.search_item_bg)
                                }

                                override fun onError(drawable: Drawable?) {
                                    imageView.setImageResource(ColorResources.search_item_bg)
                                }
                            })
                            .transformations(
                                CommonVignetteTransformationProvider.fromResources(itemView.resources)
                                    .getVignetteTransformationForCollectionItemType(Any()),
                                ResizeTransformation(
                                    scaledDimensions.width,
                                    scaledDimensions.height
                                )
                            )
                            .build()
                    )
                }
            }
            else -> {
                // This branch handles NoAsset, TextAsset and ErrorOnAsset alike by showing the
                // background. Only an ErrorOnAsset is also logged.
                mVideoImage?.setImageResource(ColorResources.search_item_bg)
                if (imageSource is ErrorOnAsset) {
                    Logger2.appLogger.error(imageSource.exception, "error loading search item thumbnail")
                }
            }
        }
    }
}
