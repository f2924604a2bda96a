/*
 * Binds one episode row of the download overlay: a thumbnail, a title, a data line and a download
 * status icon whose state, text colour and accessibility text follow the episode's
 * VideoItemDownloadStatus. The init block connects the icon's click to the listener, passing the
 * bound view model's video item. After layout, it also widens the icon's touch area through a
 * TouchDelegate on the icon's parent. bind refreshes the view model and fills in the text, then
 * calls bindDownloadStatus, which may overwrite the data line set just before it.
 */
package com.privoza.delta.downloads.viewholder

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.viewmodel.DownloadOverlayEpisodeItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import timber.log.Timber

class DownloadOverlayEpisodeItemViewHolder(
    itemView: View,
    @DrawableRes placeholderDrawableRes: Int,
    itemClickListener: DownloadOverlayItemDownloadViewClickListener? = null
) : DownloadItemViewHolder(itemView, placeholderDrawableRes) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)
    private val statusIcon: DownloadStatusImageView = itemView.findViewById(R.id.ic_status)
    /**
     * Captured at construction, before any status colour is applied, so the null-status branch can
     * restore the layout's own colour on a recycled row.
     */
    private val origDataTextColor = dataView.currentTextColor

    /**
     * This integer resource is added to each side of the icon's hit rectangle, which is in pixels,
     * so the value acts as pixels.
     */
    private val extraTouchSpace = statusIcon.context.resources.getInteger(R.integer.download_button_extra_touch_space)

    init {
        if (itemClickListener != null) {
            statusIcon.setOnClickListener {
                // The view model is read at click time, so the click reports whatever item is
                // bound now, and a row that was never bound ignores the click.
                val viewModelItem = viewModel ?: return@setOnClickListener
                if (viewModelItem is DownloadOverlayEpisodeItemViewModel) {
                    itemClickListener.onDownloadClick(statusIcon, viewModelItem.getVideoItem())
                } else {
                    Timber.w("Unrecognized viewModel type. Expected: ${DownloadOverlayEpisodeItemViewModel::class.java.name}, but received: ${viewModelItem::class.java.name}")
                }
            }
        }

        // The delegate is attached to the parent because a TouchDelegate only handles touches that
        // land on the view it is set on.
        val touchTarget = statusIcon.parent as View
        // Posted so it runs after layout, since before that getHitRect reports an empty rectangle;
        // the hit rect is in the parent's coordinates, which matches the view that owns the
        // delegate.
        touchTarget.post {
            val touchableArea = Rect()
            statusIcon.getHitRect(touchableArea)

            // For example, a hit rect of (100, 20, 148, 68) with extraTouchSpace 12 becomes (88,
            // 8, 160, 80).
            touchableArea.apply {
                top -= extraTouchSpace
                bottom += extraTouchSpace
                left -= extraTouchSpace
                right += extraTouchSpace
            }

            // A view holds a single TouchDelegate, so this replaces any delegate already set on
            // the parent.
            touchTarget.touchDelegate = TouchDelegate(touchableArea, statusIcon)
        }
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is DownloadOverlayEpisodeItemViewModel) {
            // Refreshes the item before its title and data are read below.
            viewModel.updateData()
            loadThumbnailWithPlaceholderAndError(viewModel.getThumbnailUri())

            titleView.text = viewModel.item.title
            dataView.text = viewModel.item.data

            // Runs last because most status branches replace the data text and colour set just
            // above.
            bindDownloadStatus(viewModel)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${DownloadOverlayEpisodeItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    fun bindDownloadStatus(downloadOverlayEpisodeItemViewModel: DownloadOverlayEpisodeItemViewModel) {
        // An item that is not a DownloadOverlayEpisodeItem gives null here and so takes the null
        // branch.
        val item = downloadOverlayEpisodeItemViewModel.item as? DownloadOverlayEpisodeItem
        item?.let { downloadOverlayEpisodeItem ->
            statusIcon.visibility = if (downloadOverlayEpisodeItem.videoItem.isDownloadable) View.VISIBLE else View.GONE
        }
        // The status comes from the item, so in every non-null branch the item is non-null as
        // well, which the later item!! reads depend on.
        val status = item?.status
        when (status) {
            is VideoItemDownloadStatus.Queued -> {
                statusIcon.status = status
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_queued))
                dataView.text = dataView.context.getString(R.string.queued)
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }

            is VideoItemDownloadStatus.NotDownloaded -> {
                statusIcon.status = status
                dataView.text = ""
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }

            is VideoItemDownloadStatus.Downloading -> {
                statusIcon.status = status
                // Progress of 0 or 1 shows the queued text and colour.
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
                // Refreshed before item.data is read below, so the line shows current data.
                downloadOverlayEpisodeItemViewModel.updateData()

                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.whiteOp50))
                dataView.text = item!!.data
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }

            is VideoItemDownloadStatus.Paused -> {
                downloadOverlayEpisodeItemViewModel.updateData()
                statusIcon.status = status
                dataView.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.whiteOp25))
                    // getDownloadSize turns the item's dlSize into the value inserted into the
                    // paused message.
                    val size = downloadOverlayEpisodeItemViewModel.getDownloadSize(item!!.dlSize)
                    text = context.getString(R.string.download_paused, size)
                }
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }

            is VideoItemDownloadStatus.Expired -> {
                statusIcon.status = status
                // Uses the expired refresh instead of updateData before item.data is shown.
                downloadOverlayEpisodeItemViewModel.updateExpiredData()
                dataView.setTextColor(ContextCompat.getColor(dataView.context, R.color.text_color_download_expired))
                dataView.text = item!!.data
                statusIcon.contentDescription = dataView.context.getString(status.altText)
            }

            null -> {
                // INVISIBLE rather than GONE keeps the icon's space so the row does not shift;
                // this overrides the visibility set from isDownloadable above.
                statusIcon.visibility = View.INVISIBLE
                downloadOverlayEpisodeItemViewModel.updateData()
                dataView.setTextColor(origDataTextColor)
                dataView.text = item?.data
                statusIcon.contentDescription = dataView.context.getString(R.string.download_icon_description)
            }
        }
    }

}
