/*
 * Shows a live countdown to a target date, choosing a day, hour, minute or seconds-only layout by
 * the largest whole unit left. bind stores the target and refresh callback, starts a one-second
 * CountDownTimer and draws at once. Each tick re-runs updateCountdown against the current time.
 * Once the date has passed, the view is hidden and onRefresh is called. onDetached cancels the
 * timer and onAttached restarts it from the stored fields.
 */
package app.showcase3

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.resources15.StyleIds
import app.showcase.ClockBinder
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import logging.Logger2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class CountdownClockBinder(
        private val countdownView: View,
        private val subscriptView: TextView,
        private val daysCollection: View,
        private val hoursCollection: View,
        private val minutesCollection: View,
        private val daysTextView: TextView,
        private val hoursTextView: TextView,
        private val minutesTextView: TextView,
        private val secondsTextView: TextView,
        private val secondsCollection: View
) : ClockBinder {

    companion object ClockCompanion

    private var countDownTimer: CountDownTimer? = null
    private var targetDate: Date? = null
    private var startDate: Date? = null
    /**
     * Kept together with targetDate so that onAttached can restart the timer with the same
     * callback bind received.
     */
    private var onRefresh: () -> Unit = {}

    /**
     * Updates the clock time and message according to the given date.
     *
     * @param date The date which is used to calculate the remained time
     */
    private fun updateCountdown(date: Date?) {
        // Milliseconds until the date, measured against the clock on each call. A null date yields
        // null, which falls into the hiding branch below.
        val timeLeftToHide = date?.let { it.time - Calendar.getInstance().time.time }

        if (timeLeftToHide != null && timeLeftToHide >= 0) {
            when {
                // Example: 90061000 ms is 1 day, 1 h, 1 min, 1 s, so the days branch is taken.
                // Days, hours and minutes all show "01", and seconds is hidden.
                TimeUnit.MILLISECONDS.toDays(timeLeftToHide) > 0 -> { showDays(timeLeftToHide) }
                TimeUnit.MILLISECONDS.toHours(timeLeftToHide) > 0 -> { showHours(timeLeftToHide) }
                TimeUnit.MILLISECONDS.toMinutes(timeLeftToHide) > 0 -> { showMinutes(timeLeftToHide) }
                else -> { showSeconds(timeLeftToHide) }
            }
        } else {
            countdownView.visibility = View.GONE
        }
    }

    /**
     * Chains downward through showHours and showMinutes with hideDays=false. Days, hours and
     * minutes collections end visible, the seconds collection ends gone, and each level writes its
     * own text.
     */
    private fun showDays(timeLeftToHide: Long) {
        showHours(timeLeftToHide, false)
        ViewInstrumentation.setTextCharSequence(
                daysTextView,
                String.format("%02d", TimeUnit.MILLISECONDS.toDays(timeLeftToHide))
        )
    }

    /**
     * The % 24 keeps only the hours within the current day once days are shown separately. For
     * example, 25 hours shows as "01".
     */
    private fun showHours(timeLeftToHide: Long, hideDays: Boolean = true) {
        showMinutes(timeLeftToHide, hideDays, false)
        ViewInstrumentation.setTextCharSequence(hoursTextView, String.format("%02d", TimeUnit.MILLISECONDS.toHours(timeLeftToHide) % 24))
    }

    private fun showMinutes(timeLeftToHide: Long, hideDays: Boolean = true, hideHours: Boolean = true) {
        if (hideDays) {
            // Only in the hours and minutes layouts does the seconds text get drawn. showSeconds
            // sets visibility first, and the lines below then overwrite it for the final layout.
            // Example: 3723000 ms shows "01", "02" and "03" with days gone.
            showSeconds(timeLeftToHide, hideDays, hideHours, false)
        }
        ViewInstrumentation.setTextCharSequence(minutesTextView, String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(timeLeftToHide) % 60))

        minutesTextView.visibility = View.VISIBLE
        minutesCollection.visibility = View.VISIBLE
        countdownView.isVisible = true
        daysCollection.visibility = if (!hideDays) View.VISIBLE else View.GONE
        hoursCollection.visibility = if (!hideHours) View.VISIBLE else View.GONE
        secondsCollection.visibility = if (!hideDays) View.GONE else View.VISIBLE

        applySubTextStyle()
    }

    private fun showSeconds(timeLeftToHide: Long, hideDays: Boolean = true, hideHours: Boolean = true, hideMinutes: Boolean = true) {
        // The % 60 drops whole minutes, so 125 s shows as "05".
        ViewInstrumentation.setTextCharSequence(secondsTextView, String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(timeLeftToHide) % 60))

        secondsTextView.visibility = View.VISIBLE
        countdownView.isVisible = true
        daysCollection.visibility = if (!hideDays) View.VISIBLE else View.GONE
        hoursCollection.visibility = if (!hideHours) View.VISIBLE else View.GONE
        minutesCollection.visibility = if (!hideMinutes) View.VISIBLE else View.GONE

        applySubTextStyle()
    }

    /**
     * Re-applied on every redraw. maxLines is read from the same style, falling back to 3 when the
     * style does not define it.
     */
    private fun applySubTextStyle() {
        subscriptView.apply {
            setTextAppearance(StyleIds.HSRShowcaseSubTextRedesignWithCountDown)
            maxLines = context.getIntFromStyle(
                    StyleIds.HSRShowcaseSubTextRedesignWithCountDown,
                    android.R.attr.maxLines,
                    3
            )
        }
    }

    private fun startTimer(date: Date?, onRefresh: () -> Unit) {
        // Cancelling first ensures that a re-bind or re-attach never leaves two timers ticking
        // against the views.
        countDownTimer?.cancel()

        val timeLeftToHide = date?.let { it.time - Calendar.getInstance().time.time }

        if (timeLeftToHide != null && timeLeftToHide > 0) {
            // The timer is given an extra second, so onFinish fires about one interval after the
            // target. Ticks in that window see a negative time and hide the view.
            countDownTimer = object : CountDownTimer(timeLeftToHide + 1000, 1000) {
                /**
                 * Callback function, fired on regular interval.
                 * @param millisUntilFinished The amount of time until finished.
                 */
                override fun onTick(millisUntilFinished: Long) {
                    Logger2.instance.log("RedesignClockBinderTag --> Clock is ticking.....")
                    // Every tick redraws, so hours and minutes stay current in every layout.
                    updateCountdown(date)
                }

                /**
                 * Callback function, fired when the time is up.
                 */
                override fun onFinish() {
                    Logger2.instance.log("RedesignClockBinderTag --> Clock is finished.....")
                    updateCountdown(null)
                    onRefresh.invoke()
                }
            }
            countDownTimer?.start()
        } else if (timeLeftToHide != null && timeLeftToHide <= 0) {
            updateCountdown(null)
            onRefresh.invoke()
        }
    }

    override fun bind(targetDate: Date?, startDate: Date?, onRefresh: () -> Unit) {
        this.onRefresh = onRefresh
        this.targetDate = targetDate
        this.startDate = startDate
        startTimer(targetDate, onRefresh)
        // Draws immediately rather than waiting for the timer's first callback.
        updateCountdown(targetDate)
    }

    override fun onAttached() {
        Logger2.instance.log("RedesignClockBinderTag --> Attached.....")
        super.onAttached()
        startTimer(targetDate, onRefresh)
    }

    override fun onDetached() {
        Logger2.instance.log("RedesignClockBinderTag --> Detached.....")
        // Stops ticks while off screen. Re-attaching recomputes the remaining time from the
        // current clock.
        countDownTimer?.cancel()
        super.onDetached()
    }
}
