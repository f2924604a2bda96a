/*
 * Applies a VideoItemViewModel to the item view: bind sets the whole row's alpha from the model's
 * dimen resource id and shows or hides the locked and watch icons using the model's visibility
 * values.
 */
package app.ui.holder

import android.graphics.drawable.Drawable
import android.view.View
import app.callback.NavControllerProvider
import app.collection.base.CollectionItemViewHolder
import app.resources15.ViewIds
import app.ui.utils.getFloatResource

abstract class VideoItemViewHolder(
    itemView: View,
    override var navProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?
) : CollectionItemViewHolder(
    itemView,
    navProvider,
    placeholderDrawable,
    fallbackDrawable
) {
    fun bind(viewModel: VideoItemViewModel) {
        viewModel.apply {
            // set the alpha
            itemView.alpha = itemViewAlphaResId?.let { itemView.context.getFloatResource(it) } ?: 0f

            // set the locked icon
            itemView.findViewById<View>(ViewIds.locked_icon)?.apply {
                visibility = lockedIconVisibility
            }

            // watch icon state
            itemView.findViewById<View>(ViewIds.watchIcon)?.apply {
                visibility = watchIconVisibility
            }
        }
    }
}
