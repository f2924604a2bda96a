/*
 * View holder for collection items of an unrecognised kind, built on CollectionItemViewHolder.
 * bind lets the base class bind the common fields first. Only when the view model is an
 * UnknownCollectionItemViewModel does it then load the image by URI and content id and set the
 * thumbnail's accessibility description.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModel

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.viewmodel.UnknownCollectionItemViewModel

class UnknownItemViewHolder(itemView: View,
                            navControllerProvider: NavControllerProvider,
                            placeholderDrawable: Drawable?,
                            fallbackDrawable: Drawable?)
    : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable) {

    /**
     * Resolved once in the constructor; the layout must contain item_thumbnail, or construction
     * fails on the non-null property.
     */
    private val unknownImageThumbnail: ImageView = itemView.findViewById(R.id.item_thumbnail)

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is UnknownCollectionItemViewModel) {
            bindImage(viewModel.imageUri, viewModel.contentId)
            unknownImageThumbnail.contentDescription = viewModel.imageContentDescription
        }
    }
}
