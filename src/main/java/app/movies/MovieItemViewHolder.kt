package app.movies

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
import app.ui.collection.MovieItemViewModel
import app.ui.holder.VideoItemViewHolder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import logging.Logger

/**
 * Holder for movie tiles; any other view model type is logged and left unbound.
 */
class MovieItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) : VideoItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable),
    ProgressBookmarkBinder,
    SeriesItemBinder {

    /**
     * Kept so a click uses the model bound most recently; before any bind a click does nothing.
     */
    private var currentViewModel: MovieItemViewModel? = null
    private val thumbnailTouchTarget: View = itemView.findViewById(ViewIds.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(ViewIds.title_text)
    private val subtitleText: TextView? = itemView.findViewById(ViewIds.subtitle_text)

    init {
        thumbnailTouchTarget.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            onThumbnailClicked(videoCollectionItemClickListener)
        }
    }

    private fun onThumbnailClicked(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        val viewModel = currentViewModel ?: return
        val bundle = viewModel.buildPlaybackBundle()
        // Analytics and navigation run only for an item that carries a video.
        trackWatchEvent(CollectionInfoParser.create().fromBundle(bundle))
        viewModel.item.videoItem?.let { video ->
            collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
            videoCollectionItemClickListener.onVideoCollectionItemClicked(video, viewModel.item.collectionType)
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        if (viewModel is MovieItemViewModel) {
            currentViewModel = viewModel
            // The featured title and the featured logo style both key off HORIZONTAL_LIST_FEATURED.
            val isFeatured = collectionItemsViewType == CollectionLayout.HORIZONTAL_LIST_FEATURED
            loadThumbnail(viewModel.imageUri, transformationProvider.getVignette(collectionItemsViewType))
            thumbnailTouchTarget.contentDescription = viewModel.trackingName

            // Stacked grid tiles show only the vignetted thumbnail.
            if (collectionItemsViewType != CollectionLayout.GRID_STACKED) {
                loadNetworkLogo(viewModel.networkLogoUrlOrEmpty, isFeatured, viewModel.network2)
                titleText?.let { ViewInstrumentation.setTextCharSequence(it, viewModel.videoTitle) }
                subtitleText?.let { ViewInstrumentation.setTextCharSequence(it, viewModel.formatSubtitle()) }
                bind(viewModel)
                sendDisplayEvent(viewModel, viewModel.displayTemplate)
                setBookmarkProgress(itemView, viewModel.watchProgressPercent)
                if (isFeatured) {
                    bindSeriesLogoAndTitle(itemView, null, viewModel.videoTitle)
                }
            }
            // Runs for every layout, including the stacked grid, after the texts are bound.
            hideDuplicateTitle(titleText, subtitleText)
        } else {
            Logger.warn("Unrecognized viewModel type. Expected: ${MovieItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
