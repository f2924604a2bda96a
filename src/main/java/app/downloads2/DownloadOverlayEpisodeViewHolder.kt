/*
 * Binds one episode row in a download overlay and shows its download state. onUpdate lets the base
 * bind, then refreshes progress, loads the thumbnail and writes the title and data text.
 * updateStatus then maps the tile's VideoItemDownloadStatus onto the status icon's state,
 * visibility and accessibility text, and onto the data line's text and colour. Tapping the status
 * icon hands the icon and the bound item's videoItem to the listener. The icon's touch area is
 * enlarged once the parent has been laid out.
 */
package app.downloads2

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.resources15.R
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener as DownloadActionListener
import io.VideoDownloadItem
import logging.Logger
import ui.tiles.VideoItemTile

class DownloadOverlayEpisodeViewHolder(itemView: View, priority: Int, listener: DownloadActionListener?) : BaseDownloadViewHolder(itemView, priority) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)
    private val statusIcon: DownloadStatusImageView = itemView.findViewById(R.id.ic_status)
    /**
     * Read before any status colour is applied, so it holds the layout's colour; the null-status
     * branch restores it.
     */
    private val defaultTextColor = dataView.currentTextColor

    init {
        if (listener != null) {
            statusIcon.setOnClickListener { v ->
                ViewInstrumentation.onViewClick(v)
                // Read at tap time, so the click reports whichever item is bound now; a tap before
                // any bind does nothing.
                boundViewModel?.let { viewModel ->
                    if (viewModel is VideoDownloadItem) {
                        listener.onDownloadClick(statusIcon, viewModel.videoItem)
                    } else {
                        Logger.appLogger.error("Unrecognized viewModel type. Expected: ${VideoDownloadItem::class.java.name}, but received: ${viewModel::class.java.name}")
                    }
                }
            }
        }
        // The TouchDelegate goes on this parent, which receives touches and forwards those inside
        // the enlarged rect to the icon.
        val parent = statusIcon.parent as View
        // The integer resource is used as a raw pixel count and is not scaled by screen density.
        val touchSpaceAdjustment = statusIcon.context.resources.getInteger(R.integer.download_button_extra_touch_space)
        // Posted so it runs after layout; before layout, getHitRect would give an empty rect at
        // the origin.
        parent.post { expandTouchTarget(touchSpaceAdjustment, parent) }
    }

    // Enlarges the status icon's touch area on every side by the given amount.
    private fun expandTouchTarget(touchSpaceAdjustment: Int, parent: View) {
        val touchTarget = Rect()
        statusIcon.getHitRect(touchTarget)
        // Example: a hit rect of (100,20,148,68) with adjustment 12 becomes (88,8,160,80), 24
        // pixels wider and taller.
        touchTarget.top -= touchSpaceAdjustment
        touchTarget.bottom += touchSpaceAdjustment
        touchTarget.left -= touchSpaceAdjustment
        touchTarget.right += touchSpaceAdjustment
        val touchDelegate = TouchDelegate(touchTarget, statusIcon)
        // A view holds a single TouchDelegate, so this replaces any delegate already set on the
        // parent.
        parent.touchDelegate = touchDelegate
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        if(viewModel is VideoDownloadItem) {
            viewModel.updateProgressStatus()
            loadThumbnail(viewModel.thumbnailUri)
            ViewInstrumentation.setTextCharSequence(titleView, viewModel.item.title)
            ViewInstrumentation.setTextCharSequence(dataView, viewModel.item.data)
            // Runs last because most status branches overwrite the data text and colour just set
            // from item.data.
            updateStatus(viewModel)
        } else {
            Logger.appLogger.error("Unrecognized viewModel type. Expected: ${VideoDownloadItem::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    fun updateStatus(downloadOverlayEpisodeItemViewModel: VideoDownloadItem) {
        // For a non-VideoItemTile item, downloadStatus below is null and the null branch hides the
        // icon.
        val item = downloadOverlayEpisodeItemViewModel.item as? VideoItemTile
        if (item != null) {
            // The null-status branch can later override this with INVISIBLE, even for a
            // downloadable tile.
            statusIcon.visibility = if (item.videoItem.isDownloadable()) View.VISIBLE else View.GONE
        }
        val downloadStatus = item?.downloadStatus
        // Each status branch sets the icon's status and uses that status's altText as the icon's
        // content description.
        when (downloadStatus) {
            is VideoItemDownloadStatus.Queued -> {
                statusIcon.status = downloadStatus
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(R.string.queued))
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.NotDownloaded -> {
                statusIcon.status = downloadStatus
                ViewInstrumentation.setTextCharSequence(dataView, "")
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.Downloading -> {
                statusIcon.status = downloadStatus
                // At progress 0 or 1 the queued text and colour are shown until progress passes 1.
                if (downloadStatus.progress > 1) {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_downloading))
                    ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(R.string.downloading, downloadStatus.progress))
                } else {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                    ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(R.string.queued))
                }
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.Error -> {
                statusIcon.status = downloadStatus
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_failed))
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(R.string.download_failed))
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.Downloaded -> {
                statusIcon.status = downloadStatus
                // Downloaded, Paused and null call updateProgressStatus again here, so it runs
                // twice per bind for them.
                downloadOverlayEpisodeItemViewModel.updateProgressStatus()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp50))
                // item!! cannot throw here, since a non-null status only comes from a non-null
                // item.
                ViewInstrumentation.setTextCharSequence(dataView, item!!.data)
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.Paused -> {
                downloadOverlayEpisodeItemViewModel.updateProgressStatus()
                statusIcon.status = downloadStatus
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp25))
                // The paused text embeds item.progress as formatted by formatSize.
                ViewInstrumentation.setTextCharSequence(dataView, dataView.context.getString(R.string.download_paused, downloadOverlayEpisodeItemViewModel.formatSize(item!!.progress)))
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            is VideoItemDownloadStatus.Expired -> {
                statusIcon.status = downloadStatus
                downloadOverlayEpisodeItemViewModel.updateExpiredStatus()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_expired))
                ViewInstrumentation.setTextCharSequence(dataView, item!!.data)
                statusIcon.contentDescription = dataView.context.getString(downloadStatus.altText)
            }
            null -> {
                // INVISIBLE keeps the icon's space in the layout while hiding it.
                statusIcon.visibility = View.INVISIBLE
                downloadOverlayEpisodeItemViewModel.updateProgressStatus()
                dataView.setTextColor(defaultTextColor)
                // item?.data is null when the item is not a VideoItemTile.
                ViewInstrumentation.setTextCharSequence(dataView, item?.data)
                statusIcon.contentDescription = dataView.context.getString(R.string.download_icon_description)
            }
        }
    }
}
