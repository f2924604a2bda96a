/*
 * Binds a downloaded-episode row: thumbnail, title, progress bar, and a status icon with a caption
 * whose text and color follow the item's VideoItemDownloadStatus. The listeners set in init read
 * the holder's viewModel at tap time, so they act on whatever model the last bind stored. bind
 * refreshes the model, fills the shared views, then hands off to bindDownloadStatus. That method
 * is public and can also be called on its own to redraw only the status icon and caption. init
 * also widens the icon's touch area through a TouchDelegate on its parent.
 */
package com.privoza.delta.downloads.viewholder

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.DownloadItemDownloadViewClickListener
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.OnDownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadEpisodeItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import timber.log.Timber

class DownloadEpisodeItemViewHolder constructor(itemView: View, placeholderDrawableRes: Int,
                                                itemClickListener: DownloadItemClickListener? = null,
                                                onDownloadItemClickListener: OnDownloadItemClickListener? = null)
    : DownloadItemViewHolder(itemView, placeholderDrawableRes, itemClickListener) {

    private val titleView = itemView.findViewById<TextView>(R.id.item_title)
    private val dataView = itemView.findViewById<TextView>(R.id.item_data)
    private val statusIcon = itemView.findViewById<DownloadStatusImageView>(R.id.ic_status)
    /**
     * Read once at construction, before any bind recolors the caption, so the no-status branch can
     * give a recycled row back the layout's own color.
     */
    private val origDataTextColor = dataView.currentTextColor

    init {
        // Thumbnail taps pass the bound model's item and do nothing before the first bind or when
        // no item listener was given.
        itemView.findViewById<ImageView>(R.id.item_thumbnail).setOnClickListener {
            val item = viewModel?.item
            if (item != null && onDownloadItemClickListener != null) {
                onDownloadItemClickListener.onDownloadItemClick(item)
            }
        }
        (itemClickListener as? DownloadItemDownloadViewClickListener)?.let { listener ->
            statusIcon.setOnClickListener { viewModel?.let { vm ->
                listener.onDownloadClick(statusIcon, vm.item)
            }}
        }
        // Enlarge the status icon's touch area once the parent is laid out
        val parentView = statusIcon.parent as View
        val extraTouchSpace = statusIcon.context.resources.getInteger(R.integer.download_button_extra_touch_space)
        // Posting waits until the parent's pending layout pass has run, because the icon has no
        // bounds before layout and the hit rect would not match where it is drawn.
        parentView.post {
            val touchRect = Rect()
            statusIcon.getHitRect(touchRect)
            // Example: a hit rect of (100,20)-(148,68) with an extra space of 16 becomes
            // (84,4)-(164,84) in the parent's coordinates.
            touchRect.top -= extraTouchSpace
            touchRect.bottom += extraTouchSpace
            touchRect.left -= extraTouchSpace
            touchRect.right += extraTouchSpace
            // A view holds a single touch delegate, so this replaces any delegate already set on
            // the same parent.
            parentView.touchDelegate = TouchDelegate(touchRect, statusIcon)
        }
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        (viewModel as? DownloadEpisodeItemViewModel)?.let {
            // updateData runs before any of the model's values are read below.
            it.updateData()
            loadThumbnailWithPlaceholderAndError(it.getThumbnailUri())

            titleView.text = it.item.title
            itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {
                visibility = if (!it.shouldShowProgressBar()) View.GONE else View.VISIBLE
                progress = it.progress
            }
            bindDownloadStatus(it)
        } ?: run {
            Timber.w("Unrecognized viewModel type. Expected: ${DownloadEpisodeItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    /**
     * The status comes from the item only when it is a DownloadEpisodeItem; any other item type
     * ends up in the null branch.
     */
    fun bindDownloadStatus(downloadEpisodeItemViewModel: DownloadEpisodeItemViewModel) {
        val status = (downloadEpisodeItemViewModel.item as? DownloadEpisodeItem)?.status
        statusIcon.visibility = View.VISIBLE
        // Every branch sets the caption's color and text, so a recycled row does not keep its
        // previous item's caption.
        when (status) {
            is VideoItemDownloadStatus.Queued, is VideoItemDownloadStatus.NotDownloaded -> {
                val item = downloadEpisodeItemViewModel.item as? DownloadEpisodeItem
                // A NotDownloaded status is shown with the Queued icon, so the icon looks the same
                // for both statuses; a Queued status is set as it is.
                if (item?.status is VideoItemDownloadStatus.NotDownloaded) {
                    statusIcon.status = VideoItemDownloadStatus.Queued()
                } else item?.status?.let {
                    statusIcon.status = it
                }
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                // A missing item or status counts as progress 0. Example: progress 1 still reads
                // as queued, while progress 2 shows the downloading text formatted with 2.
                val progress: Int = item?.status?.progress ?: 0
                if (progress > 1) {
                    dataView.text = dataView.context.getString(R.string.downloading, progress)
                } else {
                    dataView.text = dataView.context.getString(R.string.queued)
                }
                // The icon description changes only when the status has altText, so otherwise it
                // keeps its previous value.
                item?.status?.altText?.let {
                    statusIcon.contentDescription = dataView.context.getString(it)
                }
            }
            is VideoItemDownloadStatus.Downloading -> {
                statusIcon.status = (downloadEpisodeItemViewModel.item as? DownloadEpisodeItem)!!.status
                // At progress 0 or 1 the row shows the queued text and color.
                if (status.progress > 1) {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_downloading))
                    dataView.text = dataView.context.getString(R.string.downloading, status.progress)
                } else {
                    dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                    dataView.text = dataView.context.getString(R.string.queued)
                }
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }
            is VideoItemDownloadStatus.Error -> {
                statusIcon.status = status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_failed))
                dataView.text = dataView.context.getString(R.string.download_failed)
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }
            is VideoItemDownloadStatus.Downloaded -> {
                statusIcon.status = status
                // updateData runs again just before item.data is read, and that data becomes the
                // caption.
                downloadEpisodeItemViewModel.updateData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp50))
                dataView.text = downloadEpisodeItemViewModel.item.data
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }
            is VideoItemDownloadStatus.Paused -> {
                statusIcon.status = status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp25))
                // The paused caption shows the item's dlSize as formatted by the view model's
                // getDownloadSize.
                dataView.text = dataView.context.getString(R.string.download_paused, downloadEpisodeItemViewModel.getDownloadSize((downloadEpisodeItemViewModel.item as DownloadEpisodeItem).dlSize))
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }
            is VideoItemDownloadStatus.Expired -> {
                statusIcon.status = status
                // Expired items refresh through updateExpiredData instead of updateData, so their
                // caption is whatever that call leaves in item.data.
                downloadEpisodeItemViewModel.updateExpiredData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_expired))
                dataView.text = downloadEpisodeItemViewModel.item.data
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }
            null -> {
                // Hidden rather than gone so the row keeps its layout; it is made visible again at
                // the top of every bind.
                statusIcon.visibility = View.INVISIBLE
                downloadEpisodeItemViewModel.updateData()
                // This restores the color read at construction, clearing any status color a
                // recycled row still has.
                dataView.setTextColor(origDataTextColor)
                dataView.text = (downloadEpisodeItemViewModel.item as? DownloadEpisodeItem)?.data
                // With no status, the icon falls back to the generic download description instead
                // of status altText.
                statusIcon.contentDescription = dataView.context.getString(R.string.download_icon_description)
            }
        }
    }
}
