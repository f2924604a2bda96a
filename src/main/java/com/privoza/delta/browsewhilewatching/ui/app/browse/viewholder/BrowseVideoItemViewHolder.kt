/*
 * Fills one video card in a browse row from a BrowseVideoItemViewModel: title, subtitle,
 * thumbnail, badge, lock icon, progress bar, network logo and card alpha. bind stores the view
 * model and rebuilds the collection metadata. The click listener, set once in init, reads both at
 * tap time, so a tap always reports the latest bind. Thumbnail and logo loads go through Picasso
 * with an interceptor that sends an image-load-time telemetry event. Every bind sets each view's
 * visibility in both branches, so a reused holder keeps nothing from its previous item.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.net.toUri

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.BrowseVideoItemClickListener
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseVideoItemViewModel
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.extension.getFloat
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import dagger.Lazy

import okhttp3.Interceptor

internal class BrowseVideoItemViewHolder(
    itemView: View,
    private val clickListener: BrowseVideoItemClickListener,
    private val placeholderDrawable: Drawable? = null,
    private val fallbackDrawable: Drawable? = null,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : BrowseItemViewHolder(itemView) {

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_thumbnail)
    private val thumbnailTarget: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val badge: TextView = itemView.findViewById(R.id.item_badge)
    private val lockIcon: ImageView = itemView.findViewById(R.id.locked_icon)
    private val networkLogo: ImageView = itemView.findViewById(R.id.network_logo)
    private val videoProgress: ProgressBar = itemView.findViewById(R.id.video_progress_bookmark)
    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.item_subtitle)
    /**
     * Read from the inflated layout before any bind changes it, so non-local-clip items can get
     * the layout's limit back after a local clip raised it to 3.
     */
    private val defaultTitleMaxLines = titleView.maxLines

    /**
     * Null until the first bind; until then taps on the thumbnail do nothing.
     */
    private var viewModel: BrowseVideoItemViewModel? = null

    private var collectionItemMetadata = CollectionItemMetadata()

    /**
     * Each load gets a fresh interceptor. Its callback reads the downsize and output-format query
     * parameters from the loaded URL. Optional fields are added only when present: a null sizeKb
     * leaves image_size_in_kb out, and a URL without downsize adds no downsize entries.
     */
    private fun onLoadImage(): Interceptor {
        return object : PicassoImageLoadInterceptor(){
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                val parsedUri = url.toUri()
                val downsize = parsedUri.getQueryParameter(DOWNSIZE)
                val outputFormat = parsedUri.getQueryParameter(OUTPUT_FORMAT)
                val params = mutableMapOf<String, Any>()
                params["item_id"] = url
                params["image_load_time"] = elapsedTime
                params["component_type"] = "banner"
                params["category"] = "video_performance"
                params["image_location"] = "video_more_episodes"
                params["event_type"] = "time"
                params["event_name"] = "image_load_time"
                sizeKb?.let { params["image_size_in_kb"] =  sizeKb }
                outputFormat?.let { params["output_format"] = it }
                downsize?.let { params.putAll(HomeAnalytics.resolveDownsize(downsize)) }
                // The Lazy provider is first resolved here, when an image finishes loading, not
                // when the holder is built or bound.
                telemetryProvider.get().trackEvent(VelsaVioVerbosity.VERBOSE, "time", "image_load_time", params)
            }
        }
    }

    init {
        // Registered once per holder. It looks up viewModel and collectionItemMetadata when
        // clicked, not when registered.
        thumbnailTarget.setOnClickListener { view ->
            viewModel?.item?.let {
                clickListener.onThumbnailClicked(view, collectionItemMetadata, it)
            }
        }
    }

    fun bind(viewModel: BrowseVideoItemViewModel, index: Int, collectionSize: Int, collectionId: String?) {
        this.viewModel = viewModel
        // The position is 1-based. For example, index 2 in a 10-item collection is recorded as
        // position 3 of size 10.
        collectionItemMetadata = CollectionItemMetadata(viewModel.item.title, 1, collectionSize, index + 1, collectionId)
        // An empty title only hides the view; its old text and maxLines stay until a later bind
        // sets them.
        if (viewModel.item.title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            // allows for 3 lines of text if the item title is from a Local Channel "Local Clips" row
            if (viewModel.isLocalClip()) {
                // Reset on every bind in both branches, because a recycled holder may still carry
                // 3 from an earlier local clip.
                titleView.maxLines = 3
            } else {
                titleView.maxLines = defaultTitleMaxLines
            }
            titleView.visibility = View.VISIBLE
            titleView.text = viewModel.item.title
        }

        viewModel.subtitle.let {
            // Both null and empty subtitles hide the view.
            if (it.isNullOrEmpty()) subtitleView.visibility = View.GONE
            else {
                subtitleView.visibility = View.VISIBLE
                subtitleView.text = it
            }
        }

        loadThumbnail(viewModel.thumbnailUri, viewModel.thumbnailAltText)

        // Only the item at index 0 is told it is first. A null badge hides the view instead of
        // leaving the previous label.
        viewModel.getBadge(index == 0)?.apply {
            badge.visibility = View.VISIBLE
            badge.setText(label)
            badge.setBackgroundResource(background)
        } ?: run { badge.visibility = View.GONE }

        lockIcon.visibility = viewModel.item.playabilityState.lockedIconVisibility()
        videoProgress.visibility = if (viewModel.shouldShowProgressBar()) View.VISIBLE else View.GONE
        videoProgress.progress = viewModel.item.percentWatched

        loadNetworkLogo(viewModel.item.networkLogoUrl)

        // The alpha comes from a resource picked by the playability state and read as a float.
        itemView.alpha = itemView.context.getFloat(viewModel.item.playabilityState.itemViewAlphaResId())
    }

    private fun loadThumbnail(imageUri: Uri?, altText: String?) {
        // A null Uri and Uri.EMPTY both count as having no image.
        val thumbnailTargetVisible = imageUri != null && imageUri != Uri.EMPTY
        thumbnailTarget.contentDescription = altText
        if (thumbnailTargetVisible) {
            val creator = PicassoProvider.with(thumbnail.context)
                .load(imageUri, onLoadImage())
                .apply { placeholderDrawable?.let { placeholder(it) } }
            fallbackDrawable?.let {
                creator.error(it)
            }
            creator.into(thumbnail)
        } else {
            // With no fallback this clears the image, so a reused holder never keeps the previous
            // thumbnail; a load still pending from that earlier bind is cancelled first.
            PicassoProvider.getPicasso(thumbnail.context).cancelRequest(thumbnail)
            thumbnail.setImageDrawable(fallbackDrawable)
       }
    }

    private fun loadNetworkLogo(networkLogoUrl: String?) {
        if (networkLogoUrl.isNullOrEmpty()) {
            networkLogo.visibility = View.GONE
        } else {
            networkLogo.visibility = View.VISIBLE
            // The logo URL is requested at the logo view's current height and in WebP format.
            val logoUrl = ImageUrl
                .fixedHeight(networkLogoUrl, networkLogo.height)
                .asWebP()
                .url
                .toUri()
            PicassoProvider.with(networkLogo.context)
                .load(logoUrl, onLoadImage())
                .noPlaceholder()
                .into(networkLogo)
        }
    }

    /**
     * These are the query parameter names the load callback reads from image URLs.
     */
    companion object {
        const val DOWNSIZE = "downsize"
        const val OUTPUT_FORMAT = "output-format"
    }
}
