/*
 * Shows a bookmark progress bar for live content only, when a positive bookmark value is present,
 * and hides the container otherwise.
 */
package app.showcase3

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.events4.ProgressListener
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData

class VideoBookmarkBinder(
        private val rootLayout: ConstraintLayout ,
        private val videoBookmarkProgressBar: ProgressBar
) : ProgressListener {

    /**
     * Non-live content and null, zero or negative progress all give false.
     */
    private fun hasVisibleProgress(showcaseLiveBadgeBookmarkData: ShowcaseLiveBadgeBookmarkData): Boolean =
            showcaseLiveBadgeBookmarkData.isLive &&
                    showcaseLiveBadgeBookmarkData.bookmarkProgress != null &&
                    showcaseLiveBadgeBookmarkData.bookmarkProgress!! > 0

    override fun onProgress(showcaseLiveBadgeBookmarkData: ShowcaseLiveBadgeBookmarkData) {
        val hasVisibleProgress = hasVisibleProgress(showcaseLiveBadgeBookmarkData)
        if (hasVisibleProgress) {
            rootLayout.visibility = if (hasVisibleProgress) View.VISIBLE else View.GONE
            videoBookmarkProgressBar.visibility = if (hasVisibleProgress) View.VISIBLE else View.GONE
            videoBookmarkProgressBar.progress = showcaseLiveBadgeBookmarkData.bookmarkProgress!!
        } else if (!hasVisibleProgress)   {
            rootLayout.visibility = if (hasVisibleProgress) View.VISIBLE else View.GONE
        }
    }
}
