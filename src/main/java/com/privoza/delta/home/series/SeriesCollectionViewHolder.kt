/*
 * Binds a series tile in a home collection. The constructor wires the thumbnail click once. Each
 * `bind` stores the cast view model and loads the thumbnail with a vignette transformation chosen
 * by the collection view type. Except in GRID_STACKED, it also loads the network logo, title,
 * subtitle and content badge. A click on the thumbnail navigates to the detail view only when the
 * currently stored view model allows it.
 */
package com.privoza.delta.home.series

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
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider

class SeriesCollectionViewHolder(view: View,
                                 navControllerProvider: NavControllerProvider,
                                 placeholderDrawable: Drawable?,
                                 fallbackDrawable: Drawable?,
                                 private val collectionItemsViewType: CollectionItemsViewType,
                                 private val transformationProvider: VignetteTransformationProvider) : CollectionItemViewHolder(view,
    navControllerProvider, placeholderDrawable, fallbackDrawable), FeaturedDisplayTemplateBindable {
    /**
     * Title and subtitle views are nullable and only touched through safe calls, so layouts
     * without them still bind.
     */
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)
    /**
     * Non-null and used without checks in bind and bindMetadata, unlike the optional text views
     * above.
     */
    private val seriesThumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)

    /**
     * Written by bind and read by the thumbnail listener at click time; it stays null until the
     * first bind, so earlier clicks do nothing.
     */
    private var viewModel: SeriesCollectionViewModel? = null

    init {
        // The listener is attached once per holder, not per bind; it reads the viewModel field, so
        // it always follows the latest bound item.
        configureDetailViewNavigation()
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        val seriesCollectionViewModel = viewModel.cast<SeriesCollectionViewModel>()
        // Stored before any views are updated, so the click listener already sees the new item.
        this.viewModel = seriesCollectionViewModel

        itemView.run {
            loadThumbnailWithPlaceholderAndError(
                seriesCollectionViewModel.imageUri,
                transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            )
            seriesThumbnail.contentDescription = seriesCollectionViewModel.imageContentDescription
            // In GRID_STACKED only the thumbnail and its description are set here; logo, title,
            // subtitle, metadata height, tag and badge are not bound.
            if (collectionItemsViewType != CollectionItemsViewType.GRID_STACKED) {
                loadNetworkLogo(
                    seriesCollectionViewModel.getNetworkLogoUrl(),
                    false,
                    seriesCollectionViewModel.tvNetworkIdType
                )
                // The logo view is optional; its description is the network id, or an empty string
                // when the item has none.
                itemView.findViewById<View?>(R.id.item_network_logo)?.contentDescription = seriesCollectionViewModel.getNetwork()
                bindMetadata(seriesCollectionViewModel)
                bindContentBadge(seriesCollectionViewModel, seriesCollectionViewModel.displayTemplate)
            }
        }
        // Runs for every view type, including GRID_STACKED, after all text has been assigned.
        checkTitleAndSubtitleContent(titleText, subTitleText)
    }

    private fun configureDetailViewNavigation() {
        // Looks up the same id as seriesThumbnail; the safe call means no listener is attached if
        // the view is absent.
        val thumbnailTouchTarget = itemView.findViewById<View>(R.id.thumbnail_touch_target)
        thumbnailTouchTarget?.apply {
            setOnClickListener { _ ->
                val itemViewModel = viewModel
                // Skips navigation both before the first bind and when the item has no usable
                // detail screen URL.
                if (itemViewModel != null && itemViewModel.canShowDetail()) {
                    navigateToTheDetailView(
                        viewModel = itemViewModel,
                        elementUsed = PlaylistItemSelectedData.UIElementUsed.THUMBNAIL
                    )
                }
            }
        }
    }

    private fun bindMetadata(viewModel: SeriesCollectionViewModel) {
        val itemView = itemView

        titleText?.let {
            it.text = viewModel.title
        }

        subTitleText?.apply {
            text = viewModel.getSubtitle()
        }

        val parentView: View? = itemView.findViewById(R.id.item_metadata_container)
        parentView?.let {
            // Reserves room for several title lines: for example, a line height of 40 px with a
            // multiplier of 2 gives 80 px, and a missing title view gives 0.
            it.minimumHeight = (titleText?.lineHeight ?: 0) * lineHeightMultiplier
        }

        // The thumbnail carries the title as its tag after each non-stacked bind.
        seriesThumbnail.tag = viewModel.title
    }
}
