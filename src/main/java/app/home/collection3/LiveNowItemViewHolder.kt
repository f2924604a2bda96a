/*
 * Binds one live-now collection card to a recycled view. The init block looks up the logo, title
 * and subtitle views and wires the thumbnail tap. onUpdate fills text, watch progress, network
 * logo and poster, and sends a display event. The tap handler reads the view model that onUpdate
 * stored last, so a LiveNowItemViewModel must be bound before any tap.
 */
package app.home.collection3

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.base.SeriesItemBinder
import app.collection.bundle.CollectionInfoParser
import app.collection2.CollectionLayout
import app.resources15.ViewIds
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.holder.VideoItemViewHolder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.Network2
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import logging.Logger2

class LiveNowItemViewHolder(itemView: View, navControllerProvider: NavControllerProvider, placeholderDrawable: Drawable?, fallbackDrawable: Drawable?, private val collectionItemsViewType: CollectionLayout, private val transformationProvider: VignetteProvider, private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks, private val videoCollectionItemClickListener: VideoCollectionItemClickListener, private val frontDoor: Network2) : VideoItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable), SeriesItemBinder {
    /**
     * Cast to a non-null ImageView in init, so every layout used here must contain
     * network_logo_bubble; the title and subtitle views may be missing.
     */
    private val networkLogoView: ImageView
    private val titleView: TextView?
    private val subtitleView: TextView?
    private lateinit var viewModel: LiveNowItemViewModel
    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        if (viewModel is LiveNowItemViewModel) {
            this.viewModel = viewModel
            // Only the featured horizontal layout counts as featured; this flag is passed to the
            // logo loader and decides whether the series logo and title are bound below.
            val isFeaturedItem = CollectionLayout.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
            CollectionLayout.Companion
            val view = itemView
            with (titleView) {
                if (this != null) {
                    ViewInstrumentation.setTextCharSequence(this, viewModel.getTitleText())
                }
            }
            with (subtitleView) {
                if (this != null) {
                    ViewInstrumentation.setTextCharSequence(this, viewModel.getMetadataLine())
                }
            }
            // The progress bar is optional; when the layout has one, it gets the watched
            // percentage and is made visible on every bind.
            with (view.findViewById<ProgressBar?>(ViewIds.video_progress_bookmark)) {
                if (this != null) {
                    progress = viewModel.getPercentWatched()
                    visibility = View.VISIBLE
                }
            }
            bind(viewModel)
            loadNetworkLogo(viewModel.getNetworkLogoUrlOrEmpty(), isFeaturedItem, viewModel.network2)
            loadThumbnail(viewModel.getPosterUri(), null)
            networkLogoView.contentDescription = viewModel.trackingName
            sendDisplayEvent(viewModel, viewModel.displayTemplate)
            (itemView.findViewById<TextView?>(ViewIds.title_text))?.let { titleTextView ->
                (itemView.findViewById<View?>(ViewIds.item_metadata_container))?.let { textContainerView ->
                    textContainerView.minimumHeight = titleTextView.lineHeight * lineHeightMultiplier
                }
            }
            // For example, with a plain horizontal list the flag is false and this series binding
            // is skipped.
            if (isFeaturedItem) {
                bindSeriesLogoAndTitle(itemView, viewModel.getLogoUri(), viewModel.videoTitle)
            }
            // Runs last, after both text views have received their text.
            hideDuplicateTitle(titleView, subtitleView)
        } else {
            // Any other type is only logged: the stored view model and the views keep whatever the
            // previous bind set.
            Logger2.appLogger.log("Unrecognized viewModel type. Expected: " + LiveNowItemViewModel::class.java.name
                    + ", but received: " + viewModel.javaClass.name)
        }
    }

    /**
     * No listener is set when the layout has no thumbnail_touch_target, so such cards ignore taps.
     */
    private fun setUpThumbnailClick() {
        itemView.findViewById<View?>(ViewIds.thumbnail_touch_target)?.let {
            it.setOnClickListener { view -> onThumbnailClicked(view) }
        }
    }

    private fun onThumbnailClicked(view: View?) {
        ViewInstrumentation.onViewClick(view)
        // One bundle feeds both trackers: it is parsed into collection info for the watch event
        // and passed as-is for navigation tracking, and both run before the click listener is
        // told.
        val playbackBundle = viewModel.buildPlaybackBundle()
        trackWatchEvent(CollectionInfoParser.create().fromBundle(playbackBundle))
        collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
        videoCollectionItemClickListener.onVideoCollectionItemClicked(viewModel.getCollectionItem().videoItem, viewModel.getCollectionItem().collectionType)
    }

    init {
        networkLogoView = itemView.findViewById<View?>(ViewIds.network_logo_bubble) as ImageView
        titleView = itemView.findViewById<View?>(ViewIds.title_text) as TextView?
        subtitleView = itemView.findViewById<View?>(ViewIds.subtitle_text) as TextView?
        setUpThumbnailClick()
    }
}
