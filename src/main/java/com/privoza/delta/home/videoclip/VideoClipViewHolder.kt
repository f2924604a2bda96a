/*
 * Binds a VideoClipViewModel into a clip tile, showing the thumbnail with a vignette, text,
 * duration badge, network logo, auth status and, for featured rows, a series title. Tapping the
 * thumbnail touch target builds a playback bundle from the bound view model, sends analytics,
 * reports the navigation request and then notifies the click listener, in that order. The click
 * handler reads the lateinit view model, so a successful bind must come before any tap.
 */
package com.privoza.delta.home.videoclip

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.ClipDurationBadge

import timber.log.Timber

@StabilityInferred(parameters = 0)
internal class VideoClipViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider,
) : VideoCollectionItemViewHolder(
    itemView,
    navControllerProvider,
    placeholderDrawable,
    fallbackDrawable,
),
    FeaturedDisplayTemplateBindable {

    /**
     * Set only when bind receives a VideoClipViewModel; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VideoClipViewModel

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_thumbnail)
    /**
     * Nullable because a layout may lack these views, in which case findViewById returns null and
     * text binding is skipped.
     */
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

    private val durationBadge = itemView.findViewById<View>(R.id.durationBadge)
    private val metadata: View = itemView.findViewById(R.id.metadata)

    init {
        // If the layout has no touch target, the safe call leaves the tile without click handling;
        // the handler always uses whichever view model was bound last.
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            val playbackBundle = viewModel.getPlaybackBundle()
            val analyticAdapter = AnalyticCollectionItemAdapter.newInstance().adapt(playbackBundle)
            sendPlaybackActionAnalytics(analyticAdapter)
            collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
            videoCollectionItemClickListener
                .onVideoCollectionItemClicked(viewModel.item.videoItem, viewModel.item.collectionType)
        }
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        // On a wrong type, super.bind has already run, but the earlier view model stays in place
        // for the click handler.
        if (viewModel !is VideoClipViewModel) {
            Timber.w("Unrecognized viewModel type. Expected: ${VideoClipViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
            return
        }
        this.viewModel = viewModel

        // Only HORIZONTAL_LIST_FEATURED counts as featured, which changes how the network logo
        // loads and adds the series title.
        val isFeatured = collectionItemsViewType == CollectionItemsViewType.HORIZONTAL_LIST_FEATURED
        loadThumbnailWithPlaceholderAndError(
            viewModel.imageUri,
            transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType),
        )
        thumbnail.contentDescription = viewModel.imageContentDescription
        // GRID_STACKED tiles get only the thumbnail and content description, with no text, badge,
        // logo, auth status or minimum height.
        if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
            titleText?.text = viewModel.title
            subTitleText?.text = viewModel.subtitleText

            BadgeBinder(durationBadge).bind(ClipDurationBadge(viewModel.duration))
            loadNetworkLogo(viewModel.networkLogo, isFeatured, viewModel.tvNetworkIdType)
            updateAuthStatus(viewModel)
            if (isFeatured) {
                bindFeaturedSeriesTitle(itemView, viewModel.getClipLogoUri(), viewModel.title)
            }
            // reserve vertical space for the title lines
            metadata.minimumHeight = titleText?.let { it.lineHeight * lineHeightMultiplier } ?: 0
        }

        // Runs for every view type, including GRID_STACKED.
        checkTitleAndSubtitleContent(titleText, subTitleText)
    }
}
