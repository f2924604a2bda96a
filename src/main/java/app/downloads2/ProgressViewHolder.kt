/*
 * Holds a loading row whose indeterminate spinner is tinted white once, at construction. If the
 * layout has no progressBar, or the bar has no indeterminate drawable, nothing is tinted.
 */
package app.downloads2

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import app.resources15.R

internal class ProgressViewHolder(itemView: View) : BaseDownloadViewHolder(itemView) {
    private val progressBar: ProgressBar? = itemView.findViewById(R.id.progressBar)

    init {
        progressBar?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }
}
