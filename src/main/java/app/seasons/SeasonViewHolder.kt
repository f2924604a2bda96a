/*
 * Binds a season collection item to its row view. onUpdate acts only on a SeasonViewModel: it
 * stores the model and installs a click listener that navigates to detail from the thumbnail. It
 * then sets the title, thumbnail, accessibility description and network logo. Any other model type
 * is only logged. bindSeasonTitle reads the stored model, so it must run after the assignment in
 * onUpdate.
 */
package app.seasons

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.click.PlaylistItemSelectedData
import app.collection.base.CollectionItemViewHolder
import app.collection2.CollectionLayout
import app.resources15.R
import app.transform.VignetteProvider
import app.ui.instrumentation.ViewInstrumentation
import logging.Logger2

class SeasonViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    placeholderImage: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) : CollectionItemViewHolder(view, navControllerProvider, placeholderImage, fallbackDrawable) {

    /**
     * Set only in onUpdate, so reading it before a SeasonViewModel has been bound throws.
     */
    private lateinit var viewModel: SeasonViewModel

    private val thumbnailTouchTarget: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val seasonTitleView: TextView = itemView.findViewById(R.id.seasonTitle)

    private fun bindSeasonTitle() {
        ViewInstrumentation.setTextCharSequence(seasonTitleView, viewModel.seasonLabel)
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        if (viewModel is SeasonViewModel) {
            this.viewModel = viewModel

            // The listener captures this update's model; each later bind replaces it with a new
            // listener.
            itemView.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                navigateToDetail(
                    viewModel,
                    PlaylistItemSelectedData.UiElement.THUMBNAIL
                )
            }
            bindSeasonTitle()
            loadThumbnail(viewModel.viewThumbnailLoader, null)
            // The tracking name falls back from alt texts to the item title.
            thumbnailTouchTarget.contentDescription = viewModel.trackingName
            loadNetworkLogo(viewModel.viewNetworkLogoUrl, tvNetworkId = viewModel.network2)
        } else {
            // A mismatched model leaves the views and the click listener from any earlier bind in
            // place.
            Logger2.log("Unrecognized viewModel type. Expected: ${SeasonViewModel::class.java.name}, but received: ${viewModel.javaClass.name}")
        }
    }
}
