/*
 * Shows one favorite as an editable list row with its name and a Picasso-loaded image, and hands
 * the bound item to the remove delegate when the row's remove button is tapped.
 */
package com.privoza.delta.favorites.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import javax.inject.Inject

class RemovableItemViewHolder @Inject constructor(
        itemView: View,
        private val onRemove: RemoveFavoritesDelegate
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind, so a tap on the remove button before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: FavoriteableItem
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val image = itemView.findViewById<ImageView>(R.id.image)

    init {
        // The listener is attached once and reads currentItem at click time, so a recycled holder
        // removes whichever item it was last bound to.
        itemView.findViewById<View>(R.id.btn_remove).setOnClickListener {
                onRemove.removeFavoriteItem(currentItem)
        }
    }

    fun bind(item: FavoriteableItem) {
        currentItem = item
        title.text = item.name

        with(item) {
            if (imageUrlString != null) {
                val width = itemView.resources.getDimensionPixelSize(R.dimen.favorites_image_width)
                val imageUri = createImageUri("${imageUrlString}", width)
                PicassoProvider.with(itemView.context).load(imageUri.toString())
                        .placeholder(R.color.whiteOp15)
                        .error(R.color.whiteOp15)
                        .into(image)
            } else {
                // Cancelling the pending load keeps an earlier request from this recycled row from
                // later replacing the placeholder colour.
                PicassoProvider.getPicasso(itemView.context).cancelRequest(image)
                image.setImageResource(R.color.whiteOp15)
            }
        }
    }
}
