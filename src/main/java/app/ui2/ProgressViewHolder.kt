/*
 * Recycler row holding an optional progress bar whose spinner is tinted white when the holder is
 * created.
 */
package app.ui2

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.resources15.ViewIds

class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar? = view.findViewById(ViewIds.progressBar)

    init {
        // The ?. chain skips tinting when the layout has no such view or the bar has no
        // indeterminate drawable.
        progressBar?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }
}
