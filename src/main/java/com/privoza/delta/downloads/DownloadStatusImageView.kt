/*
 * Renders a video's download state as a single image with no label. The status setter stores the
 * value in currentStatus and then calls setDownloadStatus. That method sets a fixed icon for
 * settled states or hands off to updateProgressDrawable for paused, queued and downloading states.
 * The helper reads currentStatus rather than a parameter, so the setter's store-then-render order
 * has to be kept. The constructor renders the initial NotDownloaded state, so the download icon
 * shows before any status is assigned.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources15.ColorResources
import app.resources15.DrawableRes
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Downloaded
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Downloading
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Error
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Expired
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.NotDownloaded
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Paused
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus.Queued
import com.privoza.delta.offlinevideo.DownloadStatusHelper

class DownloadStatusImageView : ImageView {

    var status: VideoItemDownloadStatus?
        get() = currentStatus
        set(value) {
            currentStatus = value
            setDownloadStatus(value)
        }

    private var currentStatus: VideoItemDownloadStatus? = VideoItemDownloadStatus.NotDownloaded()
    private var progressDrawable: PieProgressDrawable =
        DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)

    private val pieColor = ContextCompat.getColor(context, ColorResources.pie_progress)
    private val pausedColor = ContextCompat.getColor(context, ColorResources.whiteOp25)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Property initializers have already run here, so currentStatus holds its NotDownloaded
        // default and the view starts with the download icon.
        setDownloadStatus(currentStatus)
    }

    /**
     * Tints and levels the shared pie drawable from currentStatus: paused uses pausedColor and
     * every other state uses pieColor. A null status would fall back to level 0.
     */
    private fun updateProgressDrawable() {
        val pausedOrDownloading =
            if (currentStatus is Paused) pausedColor
            else pieColor

        progressDrawable.setColor(pausedOrDownloading)
        setImageDrawable(progressDrawable)
        progressDrawable.level = currentStatus?.progress ?: 0
        invalidate()
    }

    private fun setDownloadStatus(status: VideoItemDownloadStatus?) {
        when (status) {
            is NotDownloaded, null -> {
                setImageResource(DrawableRes.ic_nav_download)
            }

            is Paused, is Queued, is Downloading -> {
                updateProgressDrawable()
            }

            is Downloaded -> {
                setImageResource(DrawableRes.ic_download_downloaded)
            }

            is Error -> {
                setImageResource(DrawableRes.ic_download_status_error)
            }

            is Expired -> {
                setImageResource(DrawableRes.ic_download_status_expired)
            }
        }
    }
}
