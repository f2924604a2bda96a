/*
 * Binds a preview bubble item into a collection row. onUpdate stores the item, loads its series
 * thumbnail through the vignette transformation and shows either a logo image or the video title
 * text. A click on the thumbnail touch target first reports the click through the ratings facade,
 * then hands the item, converted by toPreviewsUiModel, to the injected click listener. The stored
 * item is the state that binding and clicking share, so clicks before the first successful bind do
 * nothing.
 */
package app.detail.preview

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import app.analytics14.CollectionItemRatings
import app.callback.NavControllerProvider
import app.collection.base.CollectionItemViewHolder
import app.collection.base.SeriesItemBinder
import app.collection2.CollectionLayout
import logging.Logger
import app.resources15.ViewIds
import app.transform.VignetteProvider
import app.ui.instrumentation.ViewInstrumentation

import coil.load

import com.privoza.delta.commonuilib.imageutil.VignetteTransformation

class PreviewViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    tabletLayeredItemDrawable: Drawable?,
    transformationProvider: VignetteProvider,
    collectionItemsViewType: CollectionLayout,
    private val previewMetricsFacade: CollectionItemRatings,
    previewClickListener: ViewInjector
) : CollectionItemViewHolder(view, navControllerProvider, tabletLayeredItemDrawable, tabletLayeredItemDrawable), SeriesItemBinder {

    /**
     * Stays null until onUpdate receives a PreviewBubbleItem. Both the click handler and
     * showArtwork read it.
     */
    private var previewItem: PreviewBubbleItem? = null

    private val thumbnailTouchTarget = itemView.findViewById<View>(ViewIds.thumbnail_touch_target)
    private val titleText = itemView.findViewById<TextView>(ViewIds.preview_item_title_text)
    private val titleImage = itemView.findViewById<ImageView>(ViewIds.preview_item_title_image)

    /**
     * Resolved once per holder from the layout type and reused for every thumbnail bound later.
     */
    private val vignetteTransformation: VignetteTransformation = transformationProvider.getVignette(collectionItemsViewType)

    init {
        thumbnailTouchTarget.setOnClickListener { clickedView ->
            ViewInstrumentation.onViewClick(clickedView)
            previewItem?.let {
                trackMetrics(it)
                previewClickListener.inject(it.toPreviewsUiModel())
            }
        }
    }

    /**
     * A non-null seriesImageLogo wins: the logo replaces the text and carries the title as its
     * content description. Otherwise the title text is shown.
     */
    private fun showArtwork() {
        val logoUri = previewItem?.seriesImageLogo
        when {
            logoUri != null -> {
                titleText.visibility = View.GONE
                titleImage.load(logoUri)
                titleImage.visibility = View.VISIBLE
                titleImage.contentDescription = previewItem?.videoTitle
            }
            else -> {
                // INVISIBLE rather than GONE keeps the image's layout space while the title text
                // shows.
                titleImage.visibility = View.INVISIBLE
                ViewInstrumentation.setTextCharSequence(titleText, previewItem?.videoTitle)
                titleText.visibility = View.VISIBLE
            }
        }
    }

    private fun trackMetrics(item: PreviewBubbleItem) {
        val event = item.createPreviewEvent()
        previewMetricsFacade.trackPreviewClick(event)
    }

    /**
     * Any other model type is only logged, so previewItem and the views keep their previous
     * binding.
     */
    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        (viewModel as? PreviewBubbleItem)?.let {
            previewItem = it
            loadThumbnail(it.seriesImageUri, vignetteTransformation)
            thumbnailTouchTarget.contentDescription = it.trackingName
            showArtwork()
        } ?: Logger.log("Unrecognized viewModel type. Expected: ${PreviewBubbleItem::class.java.name}, but received: ${viewModel::class.java.name}")
    }
}
