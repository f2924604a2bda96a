/*
 * Binds one search result row to its views: setItem fills the click target, thumbnail, network
 * logo, badge, title and subtitle in that order. Where a helper has nothing to show, it hides its
 * view or falls back to a placeholder. Views are looked up once at construction and may be null,
 * so every write to them is null-guarded. Thumbnail and logo images load through Picasso. The
 * thumbnail cancels any pending request on its view in both branches, and the logo does so only
 * when given a URL asset, so a recycled holder does not receive a late image from an earlier row.
 */
package com.privoza.delta.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.adapter.search.SearchItemInteractionListener
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.commonuilib.ScaledDimensions
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.CommonVignetteTransformationProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.SearchResultItemBadgeSource
import okhttp3.Interceptor
import timber.log.Timber

/**
 * scaledDimensions fixes the thumbnail's requested width and its resize target, and the listener
 * receives clicks on the item container.
 */
class SearchItemViewHolder(
    itemView: View,
    private val scaledDimensions: ScaledDimensions,
    private val searchItemInteractionListener: SearchItemInteractionListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup yields null when the inflated layout lacks that id, which silently disables that
     * part of the binding.
     */
    private val itemContainerView: View? = itemView.findViewById(R.id.search_item_container)
    private val thumbnailImageView: ImageView? = itemView.findViewById(R.id.search_item_video_image)
    private val networkLogoImageView: ImageView? = itemView.findViewById(R.id.search_network_badge)
    private val titleTextView: TextView? = itemView.findViewById(R.id.search_item_title_text_view)
    private val subTitleTextView: TextView? = itemView.findViewById(R.id.search_item_subtitle_text_view)
    private val badgeBinder: BadgeBinder = BadgeBinder(itemView.findViewById(R.id.contentBadge))

    /**
     * Wraps analytics in an OkHttp interceptor that reports each load's URL, elapsed time and size
     * in KB (possibly null) under fixed search tags; only network logo loads pass it, not
     * thumbnails.
     */
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor {
        return object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                analytics.onLoadImage(
                    "search_performance",
                    "search_items",
                    ImageLoadInstrumentation.Location.Collection,
                    url,
                    elapsedTime,
                    sizeKb)
            }
        }
    }

    fun setItem(
        searchResultItemType: SearchItemResultType?,
        searchItemType: SearchItemType?,
        member: Member?,
        shelfTitle: String?
    ) {
        // The click listener captures this bind's member, type and shelf title, so each rebind
        // replaces the previous row's values.
        initSearchContainerClick(member, searchItemType, shelfTitle)
        // A null result type becomes NoAsset here and in the next line, which paints the thumbnail
        // background and hides the logo.
        initThumbnailView(searchResultItemType?.imageUrlAsset ?: AssetType.NoAsset)
        initNetworkLogoView(searchResultItemType?.networkLogoAsset ?: AssetType.NoAsset)
        val badgeSource = SearchResultItemBadgeSource(searchItemType, searchResultItemType)
        badgeBinder.bind(badgeSource)
        // A null result type or missing title becomes an empty string, which hides the title view.
        initTitleView(searchResultItemType?.searchTitle ?: "")
        initSubTitleView(getSubtitleAsset(searchResultItemType))
    }

    fun reset() {
        // Only the badge is cleared; image requests are cancelled when the next setItem runs.
        badgeBinder.reset()
    }

    private fun initSearchContainerClick(
        member: Member?,
        searchItemType: SearchItemType?,
        shelfTitle: String?
    ) {
        itemContainerView?.setOnClickListener {
            // Null member and type are replaced with Member.EMPTY and SearchItemType.UNKNOWN, so
            // the listener never sees null for those two; shelfTitle is passed through as is, null
            // included.
            searchItemInteractionListener.onSearchItemClicked(member ?: Member.EMPTY, searchItemType
                ?: SearchItemType.UNKNOWN, shelfTitle)
        }
    }

    private fun initThumbnailView(imageAsset: AssetType) {
        when (imageAsset) {
            is AssetType.ImageUrlAsset -> {
                thumbnailImageView?.apply {
                    // Keeps only the text before the first match of REGEX_QUERY_PARAM, so any
                    // query string on the incoming URL is dropped before sizing parameters are
                    // added.
                    val urlWithNoQueryParams = imageAsset.url.split(REGEX_QUERY_PARAM.toRegex())
                            .firstOrNull() ?: ""
                    // Builds a WebP URL at the scaled width, so the server returns an image close
                    // to the size it is displayed at.
                    val url =
                            ImageUrl.FixedWidthImage(urlWithNoQueryParams, scaledDimensions.width)
                                    .asWebP().url
                    // Cancelling first stops a slower request from an earlier bind from
                    // overwriting this row's thumbnail.
                    PicassoProvider.getPicasso(context).cancelRequest(this)
                    // Placeholder and error both show the search background color, and the result
                    // is resized to exactly scaledDimensions width by height.
                    PicassoProvider.with(context).load(url)
                            .transform(
                                    CommonVignetteTransformationProvider.fromResources(itemView.resources)
                                            .getVignetteTransformationForCollectionItemType(Any()))
                            .placeholder(R.color.search_item_bg).resize(scaledDimensions.width, scaledDimensions.height)
                            .error(R.color.search_item_bg)
                            .into(this)
                }
            }
            else -> {
                // Any asset that is not an image URL clears the thumbnail to the background color;
                // only ErrorOnAsset is also logged.
                thumbnailImageView?.let {
                    PicassoProvider.getPicasso(it.context).cancelRequest(it)
                    it.setImageResource(R.color.search_item_bg)
                }
                if (imageAsset is AssetType.ErrorOnAsset) {
                    Timber.e(imageAsset.exception, "error loading search item thumbnail")
                }
            }
        }
    }

    private fun initNetworkLogoView(networkLogoAsset: AssetType) {
        when (networkLogoAsset) {
            is AssetType.NoAsset -> {
                // Every asset other than a non-empty image URL hides the logo.
                networkLogoImageView?.visibility = View.GONE
            }
            is AssetType.ImageUrlAsset -> {
                networkLogoImageView?.apply {
                    // Cancellation happens before the empty check, so an empty URL still stops a
                    // stale logo load and hides the view.
                    PicassoProvider.getPicasso(context).cancelRequest(this)
                    if (networkLogoAsset.url.isNotEmpty()) {
                        visibility = View.VISIBLE
                        // The logo is requested at the view's current height, so the server scales
                        // it to fit the badge.
                        val url = ImageUrl.FixedHeightImage(networkLogoAsset.url, height).asWebP().url
                        // The interceptor reports logo load timing, and the alpha transformation
                        // applies ALPHA_TRANSFORMER_NETWORK_LOGO to the loaded logo.
                        PicassoProvider.with(context)
                                .load(
                                        url,
                                        onLoadImage(itemView.context.getAppComponent().imageLoadInstrumentation))
                                .placeholder(com.privoza.delta.commonuilib.R.drawable.search_item_placeholder)
                                .transform(AlphaTransformation(ALPHA_TRANSFORMER_NETWORK_LOGO))
                                .into(this)
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            is AssetType.TextAsset -> {
                networkLogoImageView?.visibility = View.GONE
            }
            is AssetType.ErrorOnAsset -> {
                networkLogoImageView?.visibility = View.GONE
            }
        }
    }

    private fun initTitleView(searchTitle: String) {
        // Visibility is set in both branches, because a recycled view may still be hidden from an
        // earlier row.
        if (searchTitle.isEmpty()) {
            titleTextView?.visibility = View.GONE
        } else {
            titleTextView?.apply {
                visibility = View.VISIBLE
                text = searchTitle
            }
        }
    }

    private fun getSubtitleAsset(searchResultItemType: SearchItemResultType?): AssetType {
        // The when has no else, so a new SearchItemResultType subtype must be added here. Past
        // events get an aired date labeled with global_airedLabel, episodes their own subtitle,
        // and generic or null results none.
        return when (searchResultItemType) {
            is SearchItemResultType.PastEventSearchResultItem -> searchResultItemType.getAiredDate(
                CommonStringsProvider.getString(R.string.global_airedLabel))
            is SearchItemResultType.EpisodeSearchResultItem -> searchResultItemType.searchSubTitle
            is SearchItemResultType.GenericSearchResultItem -> AssetType.NoAsset
            null -> AssetType.NoAsset
        }
    }

    private fun initSubTitleView(subtitleAsset: AssetType) {
        when (subtitleAsset) {
            is AssetType.NoAsset -> {
                subTitleTextView?.visibility = View.GONE
            }
            is AssetType.TextAsset -> {
                // Only TextAsset makes the subtitle visible, showing its title.
                subTitleTextView?.also {
                    it.visibility = View.VISIBLE
                    it.text = subtitleAsset.title
                }
            }
            is AssetType.ErrorOnAsset -> {
                // Logs the error and hides the subtitle view.
                subTitleTextView?.visibility = View.GONE
                Timber.e(subtitleAsset.exception, "error loading search item subtitle")
            }
            else -> {
            }
        }
    }
}
