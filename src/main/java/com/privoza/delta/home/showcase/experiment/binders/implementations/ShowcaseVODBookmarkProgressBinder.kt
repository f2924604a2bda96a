/*
 * Shows time left and bookmark progress for on-demand showcase items. Live items, and items whose
 * timeLeftVodData reports isEmpty(), hide the whole root layout. Any other item shows the layout,
 * fills the text view with the formatted time-left label and sets the progress bar from the same
 * TimeLeftVodData. That data comes from BookmarkTimeLeftCalculator.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.experiment.binders.interfaces.BookmarkVODProgressBinder
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseVodBookmarkProgressData

class ShowcaseVODBookmarkProgressBinder(
    private val rootLayout: ConstraintLayout,
    private val timeLeftTextView: TextView,
    private val videoBookmarkProgressBar: ProgressBar
) : BookmarkVODProgressBinder {

    override fun bind(showcaseBookmarkProgressData: ShowcaseVodBookmarkProgressData) {
        when {
            // isLive is checked before the time-left data is read, so live items are hidden
            // whatever their time-left data holds.
            !showcaseBookmarkProgressData.isLive ->
                if (showcaseBookmarkProgressData.timeLeftVodData.isEmpty()) {
                    rootLayout.visibility = View.GONE
                } else {
                    rootLayout.visibility = View.VISIBLE
                    // The label is built from a string resource that takes timeLeftString as its
                    // argument, for example "1H 23M".
                    timeLeftTextView.text = rootLayout.resources.getString(
                        R.string.showcase_label_time_left,
                        showcaseBookmarkProgressData.timeLeftVodData.timeLeftString
                    )
                    videoBookmarkProgressBar.progress = showcaseBookmarkProgressData.timeLeftVodData.bookmarkProgress
                }
            else -> rootLayout.visibility = View.GONE
        }
    }
}
