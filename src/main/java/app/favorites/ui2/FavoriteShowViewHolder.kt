/*
 * Binds a favorite show row. After the base holder's update, it sets the title and loads the image
 * from a FavoriteShowViewModel. Any other view model type only logs an error and binds nothing
 * here.
 */
package app.favorites.ui2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.favorites.ui.FavoriteViewHolder
import app.resources15.ViewIds
import instrumentation.setTextCharSequence
import logging.Logger

class FavoriteShowViewHolder(itemView: View, favoriteableOnClickListener: FavoriteViewHolder.FavoriteClickListener) : FavoriteViewHolder(itemView, favoriteableOnClickListener) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.fav_show_title)

    private fun bindTitle(viewModel: FavoriteShowViewModel) {
        // titleView can be null when the layout lacks that id, and then the title is simply not
        // set.
        titleView?.setTextCharSequence(viewModel.title)
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        if (viewModel is FavoriteShowViewModel) {
            bindTitle(viewModel)
            loadImage(viewModel.imageUri)
        } else {
            Logger.appLogger.error("Unrecognized viewModel type. Expected: " + FavoriteShowViewModel::class.java.name + ", but received: " + ViewModel::class.java.name)
        }
    }
}
