/*
 * Binds a row that holds a single browse button instead of an episode. Each update sets the
 * button's text from the item's title and enables it only when the item is available. A tap sends
 * the item's arguments to the listener for a DownloadMoreItem, or asks the listener to open
 * browsing for a PlayableDownloadItem.
 */
package app.downloads2

import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import io.BaseDownloadItem
import io.DownloadMoreItem
import io.PlayableDownloadItem
import logging.Logger2

internal class DownloadMoreViewHolder(
    itemView: View,
    listener: EpisodeItemClickListener?
) : BaseDownloadViewHolder(itemView, 0, listener) {

    /**
     * This can be null when the inflated layout has no btn_browse. Every use checks for that
     * first, so the row still binds without the button.
     */
    private val downloadMoreButton: Button? = itemView.findViewById(ViewIds.btn_browse)

    init {
        downloadMoreButton?.setOnClickListener { v: View ->
            onDownloadMoreClicked(v)
        }
    }

    private fun onDownloadMoreClicked(v: View) {
        ViewInstrumentation.onViewClick(v)
        // The branches are checked in order against the item bound at tap time. If no listener is
        // set, or the item is neither of these two types or is still null, nothing happens.
        if (boundViewModel is DownloadMoreItem) {
            safeLet(listener, boundViewModel as? DownloadMoreItem) { listener, downloadMoreViewModel ->
                listener.onMoreEpisodesClick(downloadMoreViewModel.arguments)
            }
        } else if (boundViewModel is PlayableDownloadItem && listener != null) {
            listener!!.onBrowseButtonClick()
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        val baseDownloadItem = viewModel as? BaseDownloadItem
        if (baseDownloadItem != null) {
            if (downloadMoreButton != null) {
                ViewInstrumentation.setTextCharSequence(downloadMoreButton, baseDownloadItem.title)
            }
            if (downloadMoreButton != null) {
                // An item that reports itself unavailable leaves the button visible but not
                // clickable.
                downloadMoreButton.setEnabled(baseDownloadItem.isAvailable())
            }
        } else {
            Logger2.error("Unrecognized viewModel type. Expected: " + BaseDownloadItem::class.java.name + ", but received: " + viewModel::class.java.name)
        }
    }
}
