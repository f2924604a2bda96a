/*
 * Shows a bookmark progress bar for live showcase items. bind first checks, through
 * isBookmarkValid, that the item is live and has a progress value above zero. When it does, the
 * root layout and the bar are shown and the bar's progress is set. Otherwise only the root layout
 * is hidden, and the bar is left as it was.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.home.showcase.experiment.binders.interfaces.ShowcaseLiveBadgeBookmarkBinder
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData

class ShowcaseLiveBadgeBookmarkBinderImpl(
    private val rootLayout: ConstraintLayout,
    private val videoBookmarkProgressBar: ProgressBar
) : ShowcaseLiveBadgeBookmarkBinder {

    override fun bind(showcaseLiveBadgeBookmarkData: ShowcaseLiveBadgeBookmarkData) {
        val isValid = isBookmarkValid(showcaseLiveBadgeBookmarkData)

        when {
            isValid -> {
                rootLayout.visibility = if (isValid) View.VISIBLE else View.GONE
                videoBookmarkProgressBar.visibility = if (!isValid) View.GONE else View.VISIBLE
                // The !! cannot throw here, because isBookmarkValid has already required
                // bookmarkProgress to be non-null.
                videoBookmarkProgressBar.progress = showcaseLiveBadgeBookmarkData.bookmarkProgress!!
            }
            !isValid -> {
                rootLayout.visibility = if (!isValid) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * A progress of 0 or null, or a non-live item, makes the result false; for example, isLive
     * true with progress 0 hides the layout.
     */
    private fun isBookmarkValid(data: ShowcaseLiveBadgeBookmarkData) =
        data.isLive && data.bookmarkProgress != null && data.bookmarkProgress!! > 0
}
