/*
 * Base holder for download rows. It keeps the last bound DownloadItemViewModel for subclasses'
 * click handlers and bind code, and loads the shared thumbnail view. Subclasses must call
 * super.bind, as CallSuper marks, before their own binding so viewModel is current.
 */
package com.privoza.delta.downloads.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable

abstract class DownloadItemViewHolder constructor(itemView: View,
                                                  private val placeholderDrawableRes: Int = 0,
                                                  protected val itemClickListener: DownloadItemClickListener? = null)
    : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Stays null until a DownloadItemViewModel is bound, so click handlers guard against null.
     */
    protected var viewModel: DownloadItemViewModel? = null

    @CallSuper
    override fun bind(viewModel: ViewModel) {
        // Other model types leave the previously stored model in place.
        if (viewModel is DownloadItemViewModel) {
            this.viewModel = viewModel
        }
    }

    fun loadThumbnailWithPlaceholderAndError(imageUri: Uri?) {
        // A null or empty URI skips the network load and shows the placeholder directly.
        val isImageUriEmpty = imageUri == null || imageUri == Uri.EMPTY
        itemView.findViewById<ImageView>(R.id.item_thumbnail)?.let { image ->
            if (!isImageUriEmpty) {
                // Picasso shows the same placeholder while loading and when the load fails.
                PicassoProvider.with(image.context).load(imageUri.toString())
                        .placeholder(placeholderDrawableRes)
                        .error(placeholderDrawableRes)
                        .into(image)
            } else {
                image.setImageResource(placeholderDrawableRes)
            }
        }
    }
}
