/*
 * Shows a watch-progress bar in an item view when progress is positive, setting its value before
 * showing it. Zero or negative progress hides the bar, and a layout without the bar is ignored.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.View
import android.widget.ProgressBar

import com.privoza.delta.dcgdelta.R

interface ViewHolderWatchProgress {
    fun setWatchProgress(itemView: View, progress: Int) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.video_progress_bookmark)
        if (progress > 0) {
            progressBar?.progress = progress
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }
}
