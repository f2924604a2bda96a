/*
 * Binds a special collection item to a row or grid cell and forwards thumbnail taps into playback
 * navigation. The click listener is registered once at construction and reads the `viewModel`
 * field at tap time, so every `bind` call must store the model before the user can act on it. The
 * collection view type chosen for the adapter decides how much gets bound. Stacked grid cells show
 * only artwork, featured lists show series branding and subtitle, and other types show title, auth
 * status, badge and watch progress.
 */
package com.privoza.delta.home.special

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderWatchProgress
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import timber.log.Timber

class SpecialCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(
    itemView,
    navControllerProvider,
    placeholderDrawable,
    fallbackDrawable
), ViewHolderWatchProgress, FeaturedDisplayTemplateBindable {

    /**
     * Stays null until a `SpecialCollectionItemViewModel` is bound. Until then, taps on the
     * thumbnail do nothing.
     */
    private var viewModel: SpecialCollectionItemViewModel? = null
    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

    /**
     * The listener reads `viewModel` only when a tap happens, so the holder can be rebound to new
     * items without registering the listener again.
     */
    init {
        setupOnClickListener(videoItemClickListener)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is SpecialCollectionItemViewModel) {
            this.viewModel = viewModel

            // Featured mode applies only to `HORIZONTAL_LIST_FEATURED`. It changes how the network
            // logo loads and swaps the plain title for the series logo and title.
            val isFeatured = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType

            val transform =
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            loadThumbnailWithPlaceholderAndError(viewModel.imageUri, transform)
            thumbnail.contentDescription = viewModel.imageContentDescription

            // `GRID_STACKED` cells skip the logo, text, badge, progress and reserved height
            // entirely. They keep only the thumbnail and its content description.
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                loadNetworkLogo(viewModel.networkLogo, isFeatured, viewModel.tvNetworkIdType)
                if (isFeatured) {
                    bindFeaturedSeriesTitle(itemView, viewModel.seriesLogoUri, viewModel.seriesTitle)
                    bindSubtitle(viewModel)
                } else {
                    bindTitle(viewModel)
                    updateAuthStatus(viewModel)
                    // Whether a badge is shown depends on `shouldBindContentBadge` for this view
                    // type, so some non-featured types get no badge.
                    if (shouldBindContentBadge(collectionItemsViewType)) {
                        bindContentBadge(viewModel, viewModel.displayTemplate)
                    }
                    setWatchProgress(itemView, viewModel.watchProgressPercentage())
                }

                // Reserve room in the metadata area for the title lines
                titleText?.let {
                    val metadataContainer = itemView.findViewById<View>(R.id.item_metadata_container)
                    // The container is looked up on every bind and may be absent from the layout.
                    // For example, a line height of 20 px and a multiplier of 2 give a minimum
                    // height of 40 px.
                    metadataContainer?.minimumHeight = it.lineHeight * lineHeightMultiplier
                }
            }

            // This runs for every view type, including stacked grid cells that bound no text here.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } else {
            // The base `bind` has already run, but `this.viewModel` keeps its previous value. Taps
            // then still act on the previously bound item.
            Timber.w("Unrecognized viewModel type. Expected: ${SpecialCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun setupOnClickListener(
        videoItemClickListener: VideoCollectionItemClickListener
    ) {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            // Without a playback bundle the tap is ignored, and no analytics, tracking or
            // navigation happen.
            val playbackBundle = viewModel?.getPlaybackBundle()

            if (playbackBundle != null) {
                val analyticCollectionItemAdapter = AnalyticCollectionItemAdapter.newInstance()
                analyticCollectionItemAdapter.adapt(playbackBundle).let { analyticCollectionItem ->
                    sendPlaybackActionAnalytics(analyticCollectionItem)
                }
                // Analytics above are sent for any bundle. Navigation tracking and the click
                // callback run only when the item carries a video item, which is passed to the
                // listener as `this`.
                this.viewModel?.item?.videoItem?.apply {
                    collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
                    videoItemClickListener.onVideoCollectionItemClicked(this, viewModel?.item?.collectionType)
                }
            }
        }
    }

    private fun bindTitle(viewModel: SpecialCollectionItemViewModel) {
        titleText?.text = viewModel.title
    }

    private fun bindSubtitle(viewModel: SpecialCollectionItemViewModel) {
        subTitleText?.text = viewModel.subtitle
    }
}
