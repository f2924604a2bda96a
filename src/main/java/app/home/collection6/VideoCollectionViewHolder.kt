/*
 * Binds SpecialCollectionItemViewModel rows of a video collection, with the CollectionLayout
 * choosing which views are filled. onUpdate remembers the model, loads the poster and sets the
 * touch target's description. In HORIZONTAL_LIST_FEATURED it binds logo, series name and release
 * year; other layouts bind title, series data, bookmark progress and possibly a display event.
 * GRID_STACKED gets only the poster and description. The click listener is registered once in init
 * and reads currentItem at tap time, so a tap always acts on the model bound most recently.
 */
package app.home.collection6

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.base.ProgressBookmarkBinder
import app.collection.base.SeriesItemBinder
import app.collection.bundle.CollectionInfoParser
import app.collection2.CollectionLayout
import app.resources15.ViewIds
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.holder.VideoItemViewHolder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import logging.Logger2

class VideoCollectionViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider,
) : VideoItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable), ProgressBookmarkBinder, SeriesItemBinder {

    /**
     * Declared non-null, so construction fails if the layout lacks this view; the two text views
     * below are null-checked before use.
     */
    private val touchTarget: View = itemView.findViewById(ViewIds.thumbnail_touch_target)
    private val titleText = itemView.findViewById<TextView>(ViewIds.title_text)
    private val subtitleText = itemView.findViewById<TextView>(ViewIds.subtitle_text)

    /**
     * Set only by onUpdate. It is null before the first bind, so an early tap does nothing.
     */
    private var currentItem: SpecialCollectionItemViewModel? = null

    init {
        setVideoClickListener(videoItemClickListener)
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        if (viewModel is SpecialCollectionItemViewModel) {
            currentItem = viewModel
            // The featured horizontal layout shows one item, so it gets the logo, series name and
            // year instead of the title and progress.
            val isSingleItem = collectionItemsViewType == CollectionLayout.HORIZONTAL_LIST_FEATURED

            loadThumbnail(viewModel.getPosterUri(), null)
            touchTarget.contentDescription = viewModel.trackingName

            // Stacked grids stop here, with no logo, text, display event or bookmark progress.
            if (collectionItemsViewType != CollectionLayout.GRID_STACKED) {
                loadNetworkLogo(viewModel.getNetworkLogo(), isSingleItem, viewModel.network2)
                if (isSingleItem) {
                    bindSeriesLogoAndTitle(itemView, viewModel.getLogoUri(), viewModel.getSeriesNameText())
                    bindSubtitle(viewModel)
                } else {
                    bindTitle(viewModel)
                    bind(viewModel)
                    if (isNotEpisodicList(collectionItemsViewType)) {
                        sendDisplayEvent(viewModel, viewModel.getDisplayTemplate())
                    }
                    setBookmarkProgress(itemView, viewModel.watchProgressPercent)
                }

                // Sets the metadata container's minimum height to lineHeightMultiplier title
                // lines, so rows keep that height even when the text is shorter.
                titleText?.let { title ->
                    itemView.findViewById<View>(ViewIds.item_metadata_container)?.setMinimumHeight(title.lineHeight * lineHeightMultiplier)
                }
            }
        } else {
            // Any other model type is only logged. currentItem keeps the previous model, so later
            // taps still act on that model.
            Logger2.AppLogger.log("Unrecognized viewModel type. Expected: ${SpecialCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun bindSubtitle(viewModel: SpecialCollectionItemViewModel) {
        subtitleText?.let {
            ViewInstrumentation.setTextCharSequence(it, viewModel.releaseYearText)
        }
    }

    private fun bindTitle(viewModel: SpecialCollectionItemViewModel) {
        titleText?.let {
            ViewInstrumentation.setTextCharSequence(it, viewModel.videoTitle)
        }
    }

    private fun setVideoClickListener(videoItemClickListener: VideoCollectionItemClickListener) {
        itemView.findViewById<View>(ViewIds.thumbnail_touch_target)?.setOnClickListener {
            onThumbnailClicked(videoItemClickListener, it)
        }
    }

    private fun onThumbnailClicked(videoItemClickListener: VideoCollectionItemClickListener, view: View) {
        ViewInstrumentation.onViewClick(view)
        // If no playback bundle can be built, the tap records nothing and does not navigate.
        currentItem?.buildPlaybackBundle()?.let { bundle ->
            trackWatchEvent(CollectionInfoParser.Factory.create().fromBundle(bundle))
            // The watch event is tracked before this check. Navigation tracking and the listener
            // callback run only when the item has a videoItem, in that order.
            currentItem?.item?.videoItem?.let {
                collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                videoItemClickListener.onVideoCollectionItemClicked(it, currentItem?.item?.collectionType)
            }
        }
    }
}
