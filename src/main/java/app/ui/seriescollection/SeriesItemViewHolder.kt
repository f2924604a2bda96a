/*
 * Binds a SeriesItemModel into a collection cell. onUpdate stores the model and loads its
 * thumbnail; outside the stacked grid layout it also loads the network logo, binds the texts and
 * sends the display event. The thumbnail click listener is set once at construction and reads the
 * stored model when clicked, so it always acts on the latest bound item.
 */
package app.ui.seriescollection

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.click.PlaylistItemSelectedData
import app.collection.base.CollectionItemViewHolder
import app.collection.base.SeriesItemBinder
import app.collection2.CollectionLayout
import app.resources15.ViewIds
import app.transform.VignetteProvider
import app.ui.instrumentation.ViewInstrumentation
import app.util6.ViewModelUtils

class SeriesItemViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    subtitleColor: Drawable?,
    titleColor: Drawable?,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) : CollectionItemViewHolder(view, navControllerProvider, subtitleColor, titleColor),
    SeriesItemBinder {

    /**
     * Declared non-null, so construction fails if the layout has no such view.
     */
    private val thumbnailTouchTarget: View =
        itemView.findViewById(ViewIds.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(ViewIds.title_text)
    private val subtitleText: TextView? = itemView.findViewById(ViewIds.subtitle_text)

    private var item: SeriesItemModel? = null

    init {
        setupThumbnailClick()
    }

    private fun bindTexts(series: SeriesItemModel) = with(itemView) {
        titleText?.let { ViewInstrumentation.setTextCharSequence(it, series.videoTitle) }
        subtitleText?.let { ViewInstrumentation.setTextCharSequence(it, series.metadataText) }

        val itemMetadataContainer = findViewById<View>(ViewIds.item_metadata_container)
        // The container is kept at least as tall as the title line height times
        // lineHeightMultiplier. With no title view the minimum is 0.
        itemMetadataContainer?.minimumHeight = titleText?.lineHeight?.times(lineHeightMultiplier) ?: 0

        thumbnailTouchTarget.tag = series.videoTitle
    }

    private fun setupThumbnailClick() = with(itemView) {
        findViewById<View>(ViewIds.thumbnail_touch_target)?.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            // Clicks before the first onUpdate, or on items without a detail screen URL, do
            // nothing.
            item?.takeIf { it.hasDetailScreen() }?.let {
                val placement = PlaylistItemSelectedData.UiElement.THUMBNAIL
                navigateToDetail(it, placement)
            }
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        // The cast throws if the unwrapped model is not a SeriesItemModel.
        val series = ViewModelUtils.unwrap(viewModel) as SeriesItemModel

        // Stored before any view work so the click listener sees this model.
        item = series

        itemView.run {
            val groupView = collectionItemsViewType === CollectionLayout.GRID_STACKED

            loadThumbnail(series.imageUri, null)
            thumbnailTouchTarget.contentDescription = series.trackingName

            // In the stacked grid only the thumbnail and its content description are bound.
            // hideDuplicateTitle still runs for every layout.
            if (!groupView) {
                loadNetworkLogo(series.networkLogo, false, series.network2)
                findViewById<View>(ViewIds.item_network_logo)?.contentDescription =
                    series.networkIdOrEmpty

                bindTexts(series)
                sendDisplayEvent(series, series.displayTemplate)
            }

            hideDuplicateTitle(titleText, subtitleText)
        }
    }
}
