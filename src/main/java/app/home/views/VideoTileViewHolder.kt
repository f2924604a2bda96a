/*
 * Binds a ClipTileViewModel to a video tile view. It loads the thumbnail and, except in stacked
 * grids, fills the title, subtitle, duration badge and network logo. In featured lists it also
 * binds the series logo. A thumbnail tap starts playback through the click listener after tracking
 * the watch and the navigation request, using the view model stored by the last onUpdate.
 */
package app.home.views

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.base.SeriesItemBinder
import app.collection.bundle.CollectionInfoParser
import app.collection2.CollectionLayout
import logging.Logger2
import app.resources15.R
import app.transform.VignetteProvider
import binder.ContentBadgeBinder
import com.privoza.delta.view.badge.ClipDurationBadge
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.holder.VideoItemViewHolder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

class VideoTileViewHolder constructor(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
  ) : VideoItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable),
  SeriesItemBinder {

  private val thumbnailView: ImageView = itemView.findViewById(R.id.item_thumbnail)
  private val titleView: TextView? = itemView.findViewById(R.id.title_text)
  private val subtitleView: TextView? = itemView.findViewById(R.id.subtitle_text)

  private val durationBadge: View? = itemView.findViewById(R.id.durationBadge)
  private val metadataView: View = itemView.findViewById(R.id.metadata)

  /**
   * This is set only by onUpdate. A tap before the first ClipTileViewModel update would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: ClipTileViewModel

  init {
    itemView.findViewById<View>(R.id.thumbnail_touch_target)?.apply {
      setOnClickListener {
        ViewInstrumentation.onViewClick(it)

        // One playback bundle serves both the watch tracking and the navigation tracking, and both
        // calls run before the click listener is notified.
        val bundle = viewModel.buildPlaybackBundle()
        val collectionInfoParser = CollectionInfoParser.Factory.create()
        trackWatchEvent(collectionInfoParser.fromBundle(bundle))
        collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)

        videoCollectionItemClickListener.onVideoCollectionItemClicked(viewModel.item.videoItem, viewModel.item.collectionType)
      }
    }
  }

  override fun onUpdate(viewModel: ViewModel) {
    super.onUpdate(viewModel)

    // Any other ViewModel type is only logged. The previously stored view model stays in place for
    // clicks.
    if (viewModel is ClipTileViewModel) {
      this.viewModel = viewModel
      val showFeatured = collectionItemsViewType == CollectionLayout.HORIZONTAL_LIST_FEATURED

      loadThumbnail(viewModel.getMainImageUri(), transformation = null)
      thumbnailView.contentDescription = viewModel.trackingName

      // Stacked grids load only the thumbnail and its description. Text, badge and logos are left
      // unbound.
      when(collectionItemsViewType) {
        CollectionLayout.GRID_STACKED -> {
          // no-op
        }
        else -> {
          titleView?.let { ViewInstrumentation.setTextCharSequence(it, viewModel.videoTitle) }
          subtitleView?.let { ViewInstrumentation.setTextCharSequence(it, viewModel.getSubtitleText()) }

          // The duration badge is bound only when isAvailable is false, which ties it to the promo
          // flag.
          if (!this.viewModel.isAvailable) {
            ContentBadgeBinder(durationBadge).bind(ClipDurationBadge(viewModel.getDurationText()))
          }


          loadNetworkLogo(viewModel.getNetworkLogoUrl2(), showFeatured, viewModel.network2)
          bind(viewModel)

          if (showFeatured) {
            bindSeriesLogoAndTitle(itemView, viewModel.getLogoUri(), viewModel.videoTitle)
          }

          // The metadata area reserves a height of several title lines, for example line height 20
          // × multiplier 2 = 40. It reserves 0 when there is no title view.
          metadataView.minimumHeight = (titleView?.let { it.lineHeight * lineHeightMultiplier } ?: 0)
        }
      }

      // This runs for every layout, including stacked grids.
      hideDuplicateTitle(titleView, subtitleView)
    } else {
      Logger2.log("Unrecognized viewModel type. Expected: ${ClipTileViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }
  }

}
