/*
 * Shows a favoriteable category in a list row. After the shared base binding it sets the title and
 * loads the background image with placeholder and error handling. Any other view model type only
 * gets a warning logged.
 */
package com.privoza.delta.onboarding.favorites.category

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import timber.log.Timber

@StabilityInferred(parameters = 0)
class FavoriteableCategoryViewHolder(
    itemView: View,
    favoriteableOnClickListener: FavoriteableViewHolder.OnClickListener,
) : FavoriteableViewHolder(itemView, favoriteableOnClickListener) {

    /**
     * The view is nullable, so if the layout lacks this view, binding leaves the title unset.
     */
    private val favShowTitle: TextView? = itemView.findViewById(R.id.fav_show_title)
    override fun bind(viewModel: ViewModel) {
        // Base binding runs for every view model, before the category-only steps below.
        super.bind(viewModel)

        (viewModel as? FavoriteableCategoryViewModel)?.let {
            bindTitle(it)
            loadThumbnailWithPlaceholderAndError(it.backgroundImageUri)
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${FavoriteableCategoryViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
    }

    private fun bindTitle(viewModel: FavoriteableCategoryViewModel) {
        favShowTitle?.text = viewModel.title
    }

}
