/*
 * Binds unknown-type favoriteable items by loading the view model's background image as a
 * thumbnail with placeholder and error images.
 */
package com.privoza.delta.onboarding.favorites.unknown

import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import timber.log.Timber

class UnknownFavoriteableViewHolder(itemView: View,
                                    favoriteableOnClickListener: OnClickListener) : FavoriteableViewHolder(itemView, favoriteableOnClickListener) {

    override fun bind(viewModel: ViewModel) {
        // The base binding runs before the type check, so a view model of another type still goes
        // through it before the warning is logged.
        super.bind(viewModel)
        (viewModel as? UnknownFavoriteableViewModel)?.run {
            loadThumbnailWithPlaceholderAndError(backgroundImageUri)
        } ?: Timber.w("Unrecognized viewModel type. Expected: ${UnknownFavoriteableViewModel::class.java.name}, but received: ${viewModel.javaClass.name}")
    }
}
