/*
 * Holder for collection items of an unrecognised kind. It reuses CollectionItemViewHolder's
 * binding and also looks up the layout's unknownImage view.
 */
package app.collection.base

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.resources15.ViewIds

class UnknownItemViewHolder(itemView: View,
                            navControllerProvider: NavControllerProvider,
                            itemFocusedForegroundDrawable: Drawable?,
                            wizardDrawable: Drawable?) : CollectionItemViewHolder(
    itemView,
    navControllerProvider,
    itemFocusedForegroundDrawable,
    wizardDrawable) {

    private val bind: ImageView = itemView.findViewById(ViewIds.unknownImage)

    /**
     * Adds nothing to the parent's onUpdate; all binding happens in the parent class.
     */
    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
    }
}
