/*
 * Favorite list row: after the base update it loads the image of a FavoriteItemViewModel, while
 * any other view model type is only logged and no image is loaded here.
 */
package favorites

import android.view.View
import androidx.lifecycle.ViewModel
import app.favorites.ui.FavoriteViewHolder
import logging.Logger2

class FavoriteItemViewHolder(itemView: View, favoriteableOnClickListener: FavoriteViewHolder.FavoriteClickListener) : FavoriteViewHolder(itemView, favoriteableOnClickListener) {

    override fun onUpdate(viewModel: ViewModel) {
        // The base update runs first, whatever the view model type.
        super.onUpdate(viewModel)

        if (viewModel is FavoriteItemViewModel) {
            loadImage(viewModel.imageUrl())
        } else {
            Logger2.logMessage("Unrecognized viewModel type. Expected: ${FavoriteItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

}
