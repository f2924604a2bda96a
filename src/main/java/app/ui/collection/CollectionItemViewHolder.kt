/*
 * Binds a movie item view model into a collection cell and turns thumbnail taps into tracking
 * calls plus a click callback. onUpdate stores the view model and loads the thumbnail. For every
 * layout except GRID_STACKED it also fills the logo, title, subtitle, progress and display
 * tracking. The featured horizontal layout additionally binds the series title. The click listener
 * set in init reads whichever view model was stored last, so a tap before the first matching
 * onUpdate does nothing.
 */
package app.ui.collection

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.base.ProgressBookmarkBinder
import app.collection.base.SeriesItemBinder
import app.collection.bundle.CollectionInfoParser
import app.collection2.CollectionLayout
import logging.AppLogger
import app.resources15.ViewIds
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.holder.VideoItemViewHolder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

class CollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) :
    VideoItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable),
    ProgressBookmarkBinder, SeriesItemBinder {

    /**
     * Null until onUpdate receives a MovieItemViewModel; an update with any other type leaves the
     * previous value in place.
     */
    private var viewModel: MovieItemViewModel? = null
    /**
     * Declared non-null, unlike the nullable title and subtitle views, so the layout is expected
     * to contain this target.
     */
    private val thumbnailTouchTarget: View = itemView.findViewById(ViewIds.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(ViewIds.title_text)
    private val subtitleText: TextView? = itemView.findViewById(ViewIds.subtitle_text)

    init {
        bindClickListener(videoCollectionItemClickListener)
    }

    private fun setTitle(title: String?) {
        titleText?.let { ViewInstrumentation.setTextCharSequence(it, title) }
    }

    /**
     * Tracking runs only when the view model yields a playback bundle; navigation tracking and the
     * click callback also need a video item, and they fire after the watch event.
     */
    private fun bindClickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        itemView.findViewById<View>(ViewIds.thumbnail_touch_target)?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            val bundle = viewModel?.buildPlaybackBundle()
            val resumePositionMillis = viewModel?.resumePosition
            if (bundle != null) {
                trackWatchEvent(CollectionInfoParser.create().fromBundle(bundle))
                viewModel?.item?.videoItem?.let {
                    collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(it, viewModel?.item?.collectionType)
                }
            }
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        if (viewModel is MovieItemViewModel) {
            this.viewModel = viewModel
            // Only HORIZONTAL_LIST_FEATURED counts as landscape; this flag sizes the network logo
            // and enables series title binding below.
            val isLandscape = CollectionLayout.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
            loadThumbnail(viewModel.imageUri, transformationProvider = null)
            thumbnailTouchTarget.setContentDescription(viewModel.trackingName)
            // GRID_STACKED cells get only the thumbnail and content description from this update.
            if (collectionItemsViewType != CollectionLayout.GRID_STACKED) {
                loadNetworkLogo(viewModel.networkLogoUrlOrEmpty, isLandscape, viewModel.network)
                setTitle(viewModel.videoTitle)
                subtitleText?.let { ViewInstrumentation.setTextCharSequence(it, viewModel.formatSubtitle()) }
                bind(viewModel)
                sendDisplayEvent(viewModel, viewModel.displayTemplate)

                setBookmarkProgress(itemView, viewModel.getWatchProgressPercent())
                if(isLandscape) {
                    val seriesTitle = viewModel.videoTitle
                    bindSeriesLogoAndTitle(itemView = itemView, seriesImageUrl = null, seriesTitle = seriesTitle)
                }
            }
            // Runs for every layout, including GRID_STACKED, where the texts were not set by this
            // call.
            hideDuplicateTitle(titleText, subtitleText)
        } else {
            // The base class has already received the update; this holder's views and stored view
            // model stay unchanged.
            AppLogger.log("Unrecognized viewModel type. Expected: ${MovieItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
