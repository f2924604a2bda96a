/*
 * Shows the time left and watched progress for a VOD item from a bookmark result. It hides the
 * whole block for live content or when the data marks it hidden.
 */
package app.showcase3

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.events4.ResultListener
import app.resources15.StringResources
import app.showcase.model.ShowcaseVodBookmarkProgressData
import app.ui.instrumentation.ViewInstrumentation

class TimeLeftProgressBinder(
        private val rootLayout: ConstraintLayout,
        private val timeLeftTextView: TextView,
        private val videoBookmarkProgressBar: ProgressBar
) : ResultListener {

    /**
     * Updates the views according to the given progress data
     *
     * @param showcaseBookmarkProgressData containing isLive and timeLeftVodData
     */
    override fun onResult(showcaseBookmarkProgressData: ShowcaseVodBookmarkProgressData) {
        if (showcaseBookmarkProgressData.isLive) {
            rootLayout.visibility = View.GONE
        } else {
            // When the block is hidden, the text and progress bar keep their previous values; only
            // the root visibility changes.
            if (showcaseBookmarkProgressData.timeLeftVodData.isHidden) {
                rootLayout.visibility = View.GONE
            } else {
                rootLayout.visibility = View.VISIBLE
                // timeLeft is passed as the format argument of the localized time-left label.
                ViewInstrumentation.setTextCharSequence(timeLeftTextView, rootLayout.resources.getString(StringResources.showcase_label_time_left
                        , showcaseBookmarkProgressData.timeLeftVodData.timeLeft))
                // Progress is set as given, so its scale follows the bar's max.
                videoBookmarkProgressBar.progress = showcaseBookmarkProgressData.timeLeftVodData.progress
            }
        }
    }
}
