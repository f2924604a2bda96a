/*
 * Shows a video's download state as an icon plus a text label inside a constraint layout inflated
 * from a resource. Assigning status stores the value and re-renders at once through
 * setDownloadStatus. That method picks a fixed icon and string for finished, failed, expired or
 * not-yet-downloaded states. For paused, queued and downloading states it uses one shared pie
 * progress drawable, tinted and leveled. setLabel can overwrite the text afterwards, but the next
 * status assignment replaces it again.
 */
package com.privoza.delta.downloads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources15.ColorResources
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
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
import views.setTextCharSequence

class DownloadDalbeBexStatusView : ConstraintLayout {

    private val iconView: ImageView
    private val labelView: TextView

    /**
     * Backing field for status. It starts as NotDownloaded, but only the setter triggers
     * rendering, so the inflated layout's own content shows until status is first assigned.
     */
    private var currentStatus: VideoItemDownloadStatus? = VideoItemDownloadStatus.NotDownloaded()
    /**
     * One drawable instance is reused for every in-progress state; only its colour and level
     * change between updates.
     */
    private var progressDrawable: PieProgressDrawable =
        DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)

    var status: VideoItemDownloadStatus?
        get() = currentStatus
        set(value) {
            currentStatus = value
            setDownloadStatus(value)
        }

    /**
     * Resolved once at construction: pieColor tints queued and downloading progress, and
     * pausedColor tints paused progress.
     */
    private val pieColor = ContextCompat.getColor(context, ColorResources.pie_progress)
    private val pausedColor = ContextCompat.getColor(context, ColorResources.whiteOp25)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflating with this view as the root attaches the layout's children to it, so the
        // findViewById lookups below must come after this call.
        LayoutInflater.from(context).inflate(LayoutIds.view_download_dalbebex, this)
        iconView = findViewById(ViewIds.ic_download_icon)
        progressDrawable =
            DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)

        labelView = findViewById(ViewIds.ic_download_label)
    }

    private fun setDownloadStatus(status: VideoItemDownloadStatus?) {
        // A null status is rendered the same as NotDownloaded.
        when (status) {
            is NotDownloaded, null -> {
                iconView.setImageResource(DrawableRes.ic_nav_download)
                labelView.setTextCharSequence(resources.getString(StringResources.action_tray_not_downloaded))
            }

            is Paused, is Queued, is Downloading -> {
                // Example: a Paused status with progress 40 draws the pie in pausedColor at level
                // 40 with the paused label, while Queued or Downloading with the same progress
                // draws it in pieColor.
                val pausedOrDownloading =
                    if (status is Paused) pausedColor
                    else pieColor

                val statusText =
                    when {
                        status is Paused -> resources.getString(StringResources.action_tray_paused)
                        status is Queued -> resources.getString(StringResources.action_tray_queued)
                        else -> resources.getString(StringResources.action_tray_downloading)
                    }

                progressDrawable.setColor(pausedOrDownloading)
                iconView.setImageDrawable(progressDrawable)
                labelView.setTextCharSequence(statusText)
                // progress is read straight from the status and used as the drawable level without
                // scaling.
                progressDrawable.level = status.progress
                // Because the same drawable instance is reused on every update, both invalidations
                // request a redraw after its colour and level change.
                progressDrawable.invalidateSelf()
                invalidate()
            }

            is Downloaded -> {
                iconView.setImageResource(DrawableRes.ic_download_downloaded)
                labelView.setTextCharSequence(resources.getString(StringResources.action_tray_downloaded))
            }

            is Error -> {
                iconView.setImageResource(DrawableRes.ic_download_status_error)
                labelView.setTextCharSequence(resources.getString(StringResources.action_tray_failed))
            }

            is Expired -> {
                iconView.setImageResource(DrawableRes.ic_download_status_expired)
                labelView.setTextCharSequence(resources.getString(StringResources.action_tray_expired))
            }
        }
    }

    /**
     * Replaces only the text and leaves the icon untouched; any later status assignment overwrites
     * this label.
     */
    fun setLabel(label: String) {
        labelView.setTextCharSequence(label)
    }

}
