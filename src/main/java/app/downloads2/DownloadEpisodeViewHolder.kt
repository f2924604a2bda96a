/*
 * Binds one downloaded-episode row: title, a progress bar, a thumbnail and a status line whose
 * icon, text, colour and accessibility text follow the tile's VideoItemDownloadStatus.
 * Construction wires the thumbnail tap to DownloadActionListener2, and wires the status icon tap
 * only when the item listener also implements EpisodeStatusClickListener. Both handlers read
 * boundViewModel at tap time, so they do nothing before the first onUpdate. onUpdate first lets
 * the base record the view model, then, for ExpiringDownloadItem instances, refreshes the row and
 * calls bindDownloadStatus.
 */
package app.downloads2

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.resources15.ColorResources
import app.resources15.IntegerRes
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import download.DownloadActionListener2
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import download.EpisodeStatusClickListener
import io.ExpiringDownloadItem
import logging.Logger2
import ui.tiles.VideoDownloadTile

internal class DownloadEpisodeViewHolder(
    itemView: View,
    placeholderRes: Int,
    listener: EpisodeItemClickListener?,
    downloadActionListener: DownloadActionListener2?
) : BaseDownloadViewHolder(itemView, placeholderRes, listener) {

    private val titleView: TextView = itemView.findViewById(ViewIds.item_title)
    private val dataView: TextView = itemView.findViewById(ViewIds.item_data)
    private val statusIcon = itemView.findViewById<DownloadStatusImageView>(ViewIds.ic_status)
    /**
     * Captured once from the inflated layout, so the no-status case can restore the original
     * colour after other states have recoloured the text.
     */
    private val defaultTextColor = dataView.currentTextColor

    init {
        itemView.findViewById<ImageView>(ViewIds.item_thumbnail).setOnClickListener { v ->
            onThumbnailClick(downloadActionListener, v)
        }
        // The status icon gets a click listener only when the item listener is also an
        // EpisodeStatusClickListener; otherwise taps on it are not handled here.
        val statusListener = listener as? EpisodeStatusClickListener
        if (statusListener != null) {
            statusIcon.setOnClickListener { v ->
                onStatusIconClick(statusListener, v)
            }
        }
        val parentView = statusIcon.parent as View
        val extraSpace = statusIcon.context.resources
            .getInteger(IntegerRes.download_button_extra_touch_space)
        // Posted so the hit rectangle is read after the parent has laid out the icon; before
        // layout, the icon's bounds are still empty.
        parentView.post {
            applyTouchDelegate(extraSpace, parentView)
        }
    }

    private fun onThumbnailClick(downloadActionListener: DownloadActionListener2?, v: View) {
        ViewInstrumentation.onViewClick(v)
        val episodeViewModel = boundViewModel
        if (episodeViewModel != null && downloadActionListener != null) {
            downloadActionListener.onThumbnailClicked(episodeViewModel.item)
        }
    }

    private fun onStatusIconClick(statusListener: EpisodeStatusClickListener, v: View) {
        ViewInstrumentation.onViewClick(v)
        val episodeViewModel = boundViewModel
        if (episodeViewModel != null) {
            statusListener.onStatusIconClicked(statusIcon, episodeViewModel.item)
        }
    }

    // Enlarges the status icon's tappable area by extraSpace on every side.
    private fun applyTouchDelegate(extraSpace: Int, parentView: View) {
        // For example, an icon with hit rect (10,10)-(58,58) and extraSpace 12 gives a delegate
        // area of (-2,-2)-(70,70).
        val hitRect = Rect()
        statusIcon.getHitRect(hitRect)
        hitRect.top -= extraSpace
        hitRect.bottom += extraSpace
        hitRect.left -= extraSpace
        hitRect.right += extraSpace
        // A view holds a single TouchDelegate, so this replaces any delegate already set on the
        // parent.
        parentView.setTouchDelegate(TouchDelegate(hitRect, statusIcon))
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        // Only ExpiringDownloadItem models are rendered; any other type is logged, and the row
        // keeps its previous content.
        val episodeViewModel = viewModel as? ExpiringDownloadItem
        if (episodeViewModel != null) {
            episodeViewModel.updateExpiryStatus()
            loadThumbnail(episodeViewModel.thumbnailUri)
            ViewInstrumentation.setTextCharSequence(titleView, episodeViewModel.item.title)
            val progressBar = itemView.findViewById<ProgressBar>(ViewIds.progress_bar)
            progressBar.visibility =
                if (episodeViewModel.isStorageLow) View.VISIBLE else View.GONE
            progressBar.progress = episodeViewModel.progress
            bindDownloadStatus(episodeViewModel)
        } else {
            Logger2.error("Unrecognized viewModel type. Expected: " + ExpiringDownloadItem::class.java.name + ", but received: " + viewModel::class.java.name)
        }
    }

    fun bindDownloadStatus(downloadEpisodeItemViewModel: ExpiringDownloadItem) {
        // An item that is not a VideoDownloadTile yields a null status and falls into the last
        // branch.
        val videoDownloadTile = downloadEpisodeItemViewModel.item as? VideoDownloadTile
        val status = videoDownloadTile?.downloadStatus
        // A status type outside the branches below only makes the icon visible, leaving the text,
        // colour and icon state from the previous bind.
        statusIcon.visibility = View.VISIBLE
        // A NotDownloaded row is drawn with a fresh Queued icon, but the text still uses the
        // original status's progress and altText. Above 1 the text reads as downloading with that
        // progress; otherwise it reads as queued.
        if (status is VideoItemDownloadStatus.Queued || status is VideoItemDownloadStatus.NotDownloaded) {
            if (status is VideoItemDownloadStatus.NotDownloaded) {
                statusIcon.status = VideoItemDownloadStatus.Queued()
            } else {
                statusIcon.status = status
            }
            dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.text_color_queued))
            if (status.progress > 1) {
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.downloading, status.progress))
            } else {
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.queued))
            }
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status is VideoItemDownloadStatus.Downloading) {
            statusIcon.status = status
            // At progress 1 or below the holder shows the queued text and colour.
            if (status.progress > 1) {
                dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.text_color_downloading))
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.downloading, status.progress))
            } else {
                dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.text_color_queued))
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.queued))
            }
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status is VideoItemDownloadStatus.Error) {
            statusIcon.status = status
            dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.text_color_download_failed))
            ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.download_failed))
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status is VideoItemDownloadStatus.Downloaded) {
            statusIcon.status = status
            downloadEpisodeItemViewModel.updateExpiryStatus()
            dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.whiteOp50))
            // videoDownloadTile is non-null here because the non-null status was read from it.
            ViewInstrumentation.setTextCharSequence(dataView, videoDownloadTile!!.data)
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status is VideoItemDownloadStatus.Paused) {
            statusIcon.status = status
            dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.whiteOp25))
            // A paused row shows the tile's progress, passed through formatSize, inside the paused
            // string.
            val formattedSize = downloadEpisodeItemViewModel.formatSize(videoDownloadTile!!.progress)
            ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(StringResources.download_paused, formattedSize))
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status is VideoItemDownloadStatus.Expired) {
            statusIcon.status = status
            downloadEpisodeItemViewModel.updateExpiredStatus()
            dataView.setTextColor(ContextCompat.getColor(dataView.context, ColorResources.text_color_download_expired))
            ViewInstrumentation.setTextCharSequence(dataView, videoDownloadTile!!.data)
            statusIcon.contentDescription = dataView.context.getString(status.altText)
        } else if (status == null) {
            statusIcon.visibility = View.INVISIBLE
            downloadEpisodeItemViewModel.updateExpiryStatus()
            dataView.setTextColor(defaultTextColor)
            ViewInstrumentation.setTextCharSequence(dataView, videoDownloadTile?.data)
            statusIcon.contentDescription = dataView.context.getString(StringResources.download_icon_description)
        }
    }
}
