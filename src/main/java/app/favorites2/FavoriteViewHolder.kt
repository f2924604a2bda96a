/*
 * Binds one favorite row by showing its name and loading its image through Coil into the image
 * view. It remembers the bound item so that the remove button can report it to the listener. bind
 * must therefore run before the button can be clicked, because currentItem is lateinit. The row
 * falls back to a translucent white placeholder when there is no URL, while loading, and on error.
 */
package app.favorites2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sylanor.ImageUrls
import app.resources15.ColorResources
import app.resources15.DimenIds
import app.resources15.ViewIds
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

class FavoriteViewHolder(itemView: View, private val onRemove: FavoriteListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on every bind, so a recycled holder reports the item it currently shows.
     */
    private lateinit var currentItem: FavoriteableItem

    private val titleView = itemView.findViewById<TextView>(ViewIds.title)
    private val image = itemView.findViewById<ImageView>(ViewIds.image)

    init {
        itemView.findViewById<View>(ViewIds.btn_remove).setOnClickListener { onRemoveClicked(it) }
    }

    private fun onRemoveClicked(view: View) {
        app.ui.instrumentation.ViewInstrumentation.onViewClick(view)
        // Passes the bound item to onItemFavorited; the holder itself does not change the list.
        onRemove.onItemFavorited(currentItem)
    }

    fun bind(item: FavoriteableItem) {
        currentItem = item
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, item.name)

        var loaded = false
        val imageUrlString = item.imageUrlString
        if (imageUrlString != null) {
            // The requested width comes from the favorites_image_width dimension, converted to
            // pixels.
            val imageUri = ImageUrls.buildImageUri(
                imageUrlString, itemView.resources.getDimensionPixelSize(DimenIds.favorites_image_width)
            )
            val request = coil.request.ImageRequest.Builder(image.context)
                .data(imageUri)
                .target(object : coil.target.Target {
                    override fun onError(drawable: Drawable?) {
                        image.setImageResource(ColorResources.whiteOp15)
                    }

                    override fun onStart(drawable: Drawable?) {
                        // Showing the placeholder as loading starts keeps a recycled view from
                        // displaying the previous item's image.
                        image.setImageResource(ColorResources.whiteOp15)
                    }

                    override fun onSuccess(drawable: Drawable?) {
                        image.setImageDrawable(drawable)
                    }
                }).build()
            // loaded becomes true only when enqueue returns a non-null result.
            loaded = coil.Coil.imageLoader(image.context).enqueue(request)?.let { true } ?: false
        }

        // Covers a null image URL, or enqueue returning null, so the view never keeps an older
        // image.
        if (!loaded) {
            image.setImageResource(ColorResources.whiteOp15)
        }
    }
}
