/*
 * Binds a category tile in a home collection. It loads the thumbnail with a vignette chosen by the
 * collection's view type and sets the accessibility description. Outside the stacked grid layout
 * it also fills the badge and title. The click listener is attached once in init and reads
 * itemViewModel at click time, so it navigates with whichever view model was bound last. Before
 * any bind, that value is null.
 */
package com.privoza.delta.home.category

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.common.util.cast
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.util.VignetteTransformationProvider

internal class CategoryCollectionItemViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : CollectionItemViewHolder(
    itemView = itemView,
    navControllerProvider = navControllerProvider,
    placeholderDrawable = placeholderDrawable,
    fallbackDrawable = fallbackDrawable
) {
    /**
     * This is the same view id that initOnClickListener looks up to attach the click handler.
     */
    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private var itemViewModel: CategoryCollectionItemViewModel? = null

    init {
        initOnClickListener()
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        val categoryItem = viewModel.cast<CategoryCollectionItemViewModel>()
        itemViewModel = categoryItem
        with(itemView) {
            // The stacked grid layout shows the image only, so the badge and title are not bound
            // there.
            val showTitle = collectionItemsViewType != CollectionItemsViewType.GRID_STACKED
            loadThumbnailWithPlaceholderAndError(
                imageUri = categoryItem.imageUri,
                transformation = transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )
            thumbnail.contentDescription = categoryItem.imageContentDescription
            if (showTitle) {
                bindContentBadge(categoryItem, categoryItem.displayTemplate)
                val titleTextView = findViewById<TextView>(R.id.title_text)
                titleTextView?.text = categoryItem.title
                // The minimum height reserves room for several lines. For example, a line height
                // of 40 px and a multiplier of 2 give 80 px even for a one-line title. A missing
                // title view is skipped.
                titleTextView?.minimumHeight = titleTextView?.lineHeight?.times(lineHeightMultiplier) ?: 0
            }
        }
    }

    private fun initOnClickListener() {
        // If the layout has no touch target, no listener is set and taps do nothing.
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            navigateToTheDetailView(itemViewModel, PlaylistItemSelectedData.UIElementUsed.THUMBNAIL)
        }
    }
}
