/*
 * Shows a bookmark progress value on a ProgressBar when playback data arrives through the
 * PlaybackListener callback.
 */
package app.showcase

import android.view.View
import android.widget.ProgressBar
import app.showcase.bookmark.ShowcaseBookmarkProgressData

class BookmarkProgressBinder(
    private val bookmarkProgressBar: ProgressBar,
) : PlaybackListener {

    override fun bindBookmarkProgress(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData) {
        // A null progress is drawn as 0, and the bar is also hidden; it shows only when progress
        // exists and the data is live.
        val newModel: Int = showcaseBookmarkProgressData.bookmarkProgress ?: 0

        bookmarkProgressBar.progress = newModel
        bookmarkProgressBar.visibility = if (showcaseBookmarkProgressData.bookmarkProgress != null && showcaseBookmarkProgressData.isLive) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
