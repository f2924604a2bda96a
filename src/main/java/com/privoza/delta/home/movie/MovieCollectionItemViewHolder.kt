/*
 * Binds a movie collection item's view model into a list cell and turns taps on its thumbnail into
 * playback analytics and a navigation request. The click listener is installed once at
 * construction. On each tap it reads the view model stored by the latest successful bind, so a tap
 * before any bind does nothing. Thumbnail loading goes through the superclass, using the vignette
 * chosen for this holder's layout type. Only the grid-stacked layout skips the text, logo, badge
 * and progress binding.
 */
package com.privoza.delta.home.movie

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

class MovieCollectionItemViewHolder(
        itemView: View,
        navControllerProvider: NavControllerProvider,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        placeholderDrawable: Drawable?,
        fallbackDrawable: Drawable?,
        private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        private val collectionItemsViewType: CollectionItemsViewType,
        private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(
        itemView, navControllerProvider, placeholderDrawable, fallbackDrawable
), ViewHolderWatchProgress, FeaturedDisplayTemplateBindable {

    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText = itemView.findViewById<TextView>(R.id.subtitle_text)

    /**
     * Null until a movie view model is bound. A later bind with another model type leaves it
     * unchanged, so taps keep acting on the last movie.
     */
    private var movieCollectionItemViewModel: MovieCollectionItemViewModel? = null

    init {
        setUpOnclickListener(videoCollectionItemClickListener)
    }

    /**
     * The superclass bind runs before the cast. A model that is not a movie model is only logged.
     */
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        (viewModel as? MovieCollectionItemViewModel)?.let {
            movieCollectionItemViewModel = it
            // The featured flag both changes how the network logo loads and decides whether the
            // featured series title is bound below.
            val shouldShowFeaturedTitle = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
            loadThumbnailWithPlaceholderAndError(it.imageUri, transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType))
            thumbnail.contentDescription = it.imageContentDescription
            // The grid-stacked layout shows only the thumbnail and its content description.
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                loadNetworkLogo(it.networkLogo, shouldShowFeaturedTitle, it.tvNetworkIdType)
                loadMovieTitle(it.title)
                loadMovieFormattedTime(it.getFormattedMovieSubtitle())
                updateAuthStatus(it)
                bindContentBadge(it, it.displayTemplate)
                setWatchProgress(itemView, it.watchProgressPercentage())
                if (shouldShowFeaturedTitle) {
                    bindFeaturedSeriesTitle(itemView, null, it.title)
                }

            }
            // Runs for every layout type, after any text has been set.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${MovieCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }

    private fun setUpOnclickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.let {
            it.setOnClickListener {
                // Copying the field into a local value lets it be smart-cast inside this lambda,
                // and it stays fixed even if a rebind replaces the field mid-handler.
                val movieCollectionItemViewModel = movieCollectionItemViewModel
                val collectionItemPlaybackBundle = movieCollectionItemViewModel?.getPlaybackBundle()
                // Progress is resumed even when no playback bundle exists.
                movieCollectionItemViewModel?.resumeProgress()
                // Analytics need a playback bundle. Navigation tracking and the click callback
                // also need the item to carry a video.
                if (collectionItemPlaybackBundle != null) {
                    val analyticsParams = AnalyticCollectionItemAdapter.newInstance().adapt(collectionItemPlaybackBundle)
                    sendPlaybackActionAnalytics(analyticsParams)
                    movieCollectionItemViewModel?.item?.videoItem?.let { video ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(collectionItemPlaybackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(video, movieCollectionItemViewModel.item?.collectionType)
                    }
                }
            }
        }
    }

    /**
     * The title view may be missing from the layout, and then nothing is set.
     */
    private fun loadMovieTitle(title: String?) {
        titleText?.text = title
    }

    private fun loadMovieFormattedTime(formattedTime: String?) {
        subTitleText?.text = formattedTime
    }
}
