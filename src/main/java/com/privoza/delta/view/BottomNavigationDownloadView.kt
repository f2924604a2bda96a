/*
 * Bottom navigation item for downloads that shows a badge whose image follows the download status.
 * Error, new and expired each get their own icon, downloading gets a pie progress drawable, and
 * any other status hides the badge. Assigning status redraws the badge, and setDownloadProgress
 * both switches to downloading and fills in the percentage.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.offlinevideo.BottomNavDownloadStatus as DownloadState
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds

class BottomNavigationDownloadView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val badgeIcon: ImageView

    var progressDrawable: PieProgressDrawable

    /**
     * The initial NONE is written straight to the backing field, so updateBadge first runs on the
     * first assignment and the badge starts as the layout defines it.
     */
    var status: DownloadState = DownloadState.NONE
        set(value) {
            field = value
            updateBadge()
        }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    fun setIconAlpha(alpha: Float) {
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_download_nav, this)
        badgeIcon = findViewById(ViewIds.ic_badge)
        progressDrawable = DownloadStatusHelper.getDefaultDownloadProgressDrawable(context.resources)
        requestLayout()
        invalidate()
    }

    private fun updateBadge() {
        when (status) {
            DownloadState.ERROR -> {
                badgeIcon.setImageResource(DrawableRes.ic_download_status_error)
                badgeIcon.visibility = View.VISIBLE
            }
            DownloadState.NEW -> {
                badgeIcon.setImageResource(DrawableRes.ic_download_status_new)
                badgeIcon.visibility = View.VISIBLE
            }
            DownloadState.EXPIRED -> {
                badgeIcon.setImageResource(DrawableRes.ic_download_status_expired)
                badgeIcon.visibility = View.VISIBLE
            }
            // Starts with an empty pie; setDownloadProgress sets the real value right after.
            DownloadState.DOWNLOADING -> {
                setProgressBadge(0)
            }
            else -> {
                badgeIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Clamps progress to 0..100 before using it as the drawable level; for example, 150 becomes
     * 100 and -5 becomes 0.
     */
    private fun setProgressBadge(progress: Int) {
        var p = progress
        if (p < 0) p = 0
        else if (p > 100) p = 100
        badgeIcon.setImageDrawable(progressDrawable)
        progressDrawable.level = p
        badgeIcon.visibility = View.VISIBLE
        badgeIcon.invalidate()
    }


    /**
     * Assigning status runs updateBadge first, which draws progress 0, and the next call then
     * draws the actual value.
     */
    fun setDownloadProgress(progress: Int) {
        status = DownloadState.DOWNLOADING
        setProgressBadge(progress)
    }
}
