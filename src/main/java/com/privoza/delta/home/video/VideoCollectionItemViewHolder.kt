/*
 * Base holder for video collection items that updates auth-related visuals from a video item view
 * model.
 */
package com.privoza.delta.home.video

import android.graphics.drawable.Drawable
import android.view.View
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.extension.getFloat
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder

abstract class VideoCollectionItemViewHolder(
        itemView: View,
        override var navControllerProvider: NavControllerProvider,
        placeholderDrawable: Drawable?,
        fallbackDrawable: Drawable?
) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    fun updateAuthStatus(viewModel: VideoCollectionItemViewModel) {
        itemView.apply {
            alpha = context.getFloat(viewModel.itemViewAlphaResId)
            // Safe calls skip layouts that lack the locked or watch icon, so subclasses may omit
            // either view.
            itemView.findViewById<View>(R.id.locked_icon)?.visibility = viewModel.lockIconVisibility
            itemView.findViewById<View>(R.id.watchIcon)?.visibility = viewModel.watchIconVisibility
        }
    }
}
