/*
 * Shows or hides a video's bookmark progress bar based on an integer progress value.
 */
package app.collection.base

import android.view.View
import android.widget.ProgressBar
import app.resources15.ViewIds

interface ProgressBookmarkBinder {
    fun setBookmarkProgress(itemView: View, bookmarkProgress: Int) {
        val progressBar = itemView.findViewById<ProgressBar>(ViewIds.video_progress_bookmark)
        // Only positive values show the bar; zero or negative values hide it with GONE. If the
        // layout has no such bar, the safe calls make this do nothing.
        if (bookmarkProgress > 0) {
            progressBar?.progress = bookmarkProgress
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }
}
