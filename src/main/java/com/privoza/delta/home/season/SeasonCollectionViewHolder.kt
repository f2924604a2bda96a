/*
 * Binds a season collection item to a card after the base bind runs. For a
 * SeasonCollectionViewModel it wires the card's click to the detail view, sets the season title
 * and loads the thumbnail with a vignette chosen by the collection's view type. It then sets the
 * thumbnail's accessibility text and loads the network logo. Any other view model type is only
 * logged.
 */
package com.privoza.delta.home.season

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.reporter.navigation.PlaylistItemSelectedData
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.util.VignetteTransformationProvider

import timber.log.Timber

class SeasonCollectionViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) :
    CollectionItemViewHolder(
        view, navControllerProvider, placeholderDrawable, fallbackDrawable
    ) {

    /**
     * Set only by a typed bind; displaySeasonTitle reads it, so it must be called after this
     * assignment.
     */
    private lateinit var viewModel: SeasonCollectionViewModel
    private val seasonTitle: TextView
    private val thumbnail: View

    init {
        thumbnail = itemView.findViewById(R.id.thumbnail_touch_target)
        seasonTitle = itemView.findViewById(R.id.seasonTitle)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        // as? yields null for any other view model type, which then takes the warning branch.
        val viewModelTyped = viewModel as? SeasonCollectionViewModel
        if (viewModelTyped != null) {
            this.viewModel = viewModelTyped
            // The whole item view is clickable, and the thumbnail is reported as the element used.
            itemView.setOnClickListener {
                navigateToTheDetailView(
                    viewModelTyped, PlaylistItemSelectedData.UIElementUsed.THUMBNAIL
                )
            }
            displaySeasonTitle()
            loadThumbnailWithPlaceholderAndError(viewModelTyped.imageUri,
                transformationProvider.getVignetteTransformationForCollectionItemType(
                    collectionItemsViewType))
            thumbnail.contentDescription = viewModelTyped.imageContentDescription
            loadNetworkLogo(viewModelTyped.networkLogoUrl, tvNetworkId = viewModelTyped.tvNetworkIdType)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${SeasonCollectionViewModel::class.java.name}" +
                ", but received: ${viewModel::class.java.name}")
        }
    }

    private fun displaySeasonTitle() {
        seasonTitle.text = viewModel.seasonTitle
    }
}
