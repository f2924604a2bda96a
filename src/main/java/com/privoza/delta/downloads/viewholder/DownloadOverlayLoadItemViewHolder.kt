/*
 * Holds the loading row of the download overlay, whose only work is tinting the progress bar's
 * indeterminate drawable white; a layout without a progressBar is tolerated.
 */
package com.privoza.delta.downloads.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.dcgdelta.R

class DownloadOverlayLoadItemViewHolder(itemView: View) : DownloadItemViewHolder(itemView) {

    private val progressBar: ProgressBar? = itemView.findViewById(R.id.progressBar)

    init {
        progressBar?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

}
