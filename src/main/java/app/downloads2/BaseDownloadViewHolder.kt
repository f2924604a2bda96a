/*
 * Shared base for download list rows: it keeps the latest DownloadItemViewModel passed to onUpdate
 * so subclasses can use it in click handlers. It also loads a row thumbnail into the
 * item_thumbnail view with Coil. Each load cancels the row's previous request before starting a
 * new one or showing the placeholder, so a recycled row never receives an older image.
 */
package app.downloads2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.collection.base.StateListener
import app.resources15.ViewIds
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import io.DownloadItemViewModel

abstract class BaseDownloadViewHolder(
    itemView: View,
    private val placeholderRes: Int = 0,
    protected val listener: EpisodeItemClickListener? = null
) : RecyclerView.ViewHolder(itemView), StateListener {

    /**
     * Holds the last update of type DownloadItemViewModel. Updates of any other type leave the
     * earlier value in place, and it stays null until the first matching update.
     */
    protected var boundViewModel: DownloadItemViewModel? = null
        private set

    /**
     * Handle of the in-flight Coil request, kept so the next call can cancel it.
     */
    private var thumbnailRequest: Disposable? = null

    override fun onUpdate(viewModel: ViewModel) {
        if (viewModel is DownloadItemViewModel) {
            boundViewModel = viewModel
        }
    }

    fun loadThumbnail(uri: Uri?) {
        // Uri.EMPTY is treated the same as null, so both go straight to the placeholder.
        val hasUri = uri != null && uri != Uri.EMPTY
        val imageView = itemView.findViewById<ImageView>(ViewIds.item_thumbnail)
        // If the layout has no thumbnail view, the call does nothing, and any earlier request
        // keeps running.
        if (imageView != null) {
            thumbnailRequest?.dispose()
            thumbnailRequest = null
            if (hasUri) {
                val request = ImageRequest.Builder(imageView.context)
                    .data(uri)
                    .target(object : Target {
                        override fun onError(placeholder: Drawable?) {
                            imageView.setImageResource(placeholderRes)
                        }

                        override fun onStart(placeholder: Drawable?) {
                            imageView.setImageResource(placeholderRes)
                        }

                        override fun onSuccess(drawable: Drawable) {
                            imageView.setImageDrawable(drawable)
                        }
                    })
                    .build()
                thumbnailRequest = Coil.imageLoader(imageView.context).enqueue(request)
            } else {
                imageView.setImageResource(placeholderRes)
            }
        }
    }
}
