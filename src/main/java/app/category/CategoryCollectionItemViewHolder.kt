package app.category

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.click.PlaylistItemSelectedData
import app.collection.base.CollectionItemViewHolder
import app.collection.view.CategoryItemModel
import app.collection2.CollectionLayout
import app.resources15.ViewIds
import app.transform.VignetteProvider
import app.ui.instrumentation.ViewInstrumentation

/**
 * Binds one category tile: its image under the row's vignette and, outside the stacked grid, its
 * badge and title. A tap opens the category's detail screen.
 */
class CategoryCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    private val thumbnail: View = itemView.findViewById(ViewIds.thumbnail_touch_target)

    /**
     * Set on each update so the click listener, attached once in init, navigates with the
     * currently bound category.
     */
    private var item: CategoryItemModel? = null

    init {
        thumbnail.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            navigateToDetail(item, PlaylistItemSelectedData.UiElement.THUMBNAIL)
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        // Throws a ClassCastException if the bound model is not a CategoryItemModel.
        val category = viewModel as CategoryItemModel
        item = category

        loadThumbnail(category.imageUri, transformationProvider.getVignette(collectionItemsViewType))
        thumbnail.contentDescription = category.trackingName

        // The stacked grid shows the image only, so the badge and title are skipped there.
        if (collectionItemsViewType != CollectionLayout.GRID_STACKED) {
            sendDisplayEvent(category, category.displayTemplate)
            val titleText = itemView.findViewById<TextView>(ViewIds.title_text)
            titleText?.let { ViewInstrumentation.setTextCharSequence(it, category.videoTitle) }
            titleText?.minimumHeight = titleText?.lineHeight?.times(lineHeightMultiplier) ?: 0
        }
    }
}
