/*
 * Shows a countdown to a target date in days, hours and minutes, or hides it when the date is
 * missing or past. bind picks the largest non-zero unit and enters a chain in which showDays calls
 * showHours, which calls showMinutes; each level passes false to reveal its own group and writes
 * its own two-digit field. Any shown countdown also restyles the shared subscript view, so
 * whichever of this binder and the subscript binder styles it last decides its look.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.ClockBinder
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit.MILLISECONDS

class RedesignedClockBinder(
    private val countdownView: View,
    private val subscriptView: TextView,
    private val daysCollection: View,
    private val hoursCollection: View,
    private val daysTextView: TextView,
    private val hoursTextView: TextView,
    private val minutesTextView: TextView
) : ClockBinder {

    override fun bind(clockDate: Date?) {
        // Milliseconds left until clockDate, or null when the date is null.
        val diff = clockDate?.time?.minus(Calendar.getInstance().time.time)
        if (diff == null || diff < 0) {
            countdownView.visibility = View.GONE
        } else {
            when {
                MILLISECONDS.toDays(diff) > 0 -> {
                    showDays(diff)
                }
                MILLISECONDS.toHours(diff) > 0 -> {
                    showHours(diff)
                }
                // This is always true once diff is non-negative, so anything under an hour lands
                // here, and under a minute shows as "00".
                MILLISECONDS.toMinutes(diff) >= 0 -> {
                    showMinutes(diff)
                }
            }
        }
    }

    private fun showDays(daysArg: Long) {
        showHours(daysArg, false)

        daysTextView.apply {
            // Example: 25 hours left is 90,000,000 ms, shown as 01 days, 01 hours (25 % 24) and 00
            // minutes.
            text = String.format("%02d", MILLISECONDS.toDays(daysArg))
        }
    }

    private fun showHours(hoursArg: Long, hideDays: Boolean = true) {
        showMinutes(hoursArg, hideDays, false)

        hoursTextView.apply {
            text = String.format("%02d", MILLISECONDS.toHours(hoursArg) % 24)
        }

    }

    private fun showMinutes(minutesArg: Long, hideDays: Boolean = true, hideHours: Boolean = true) {
        minutesTextView.apply {
            text = String.format("%02d", MILLISECONDS.toMinutes(minutesArg) % 60)
            visibility = View.VISIBLE
        }
        countdownView.visibility = View.VISIBLE

        daysCollection.apply {
            visibility = if (hideDays) View.GONE else View.VISIBLE
        }

        hoursCollection.apply {
            visibility = if (hideHours) View.GONE else View.VISIBLE
        }

        setupCountDownTextViewStyle()
    }

    private fun setupCountDownTextViewStyle() {
        subscriptView.run {
            setTextAppearance(R.style.HSRShowcaseSubTextRedesignWithCountDown)
            maxLines = context.getIntFromStyle(R.style.HSRShowcaseSubTextRedesignWithCountDown, android.R.attr.maxLines, DEFAULT_MAX_LINES)
        }
    }

    companion object {
        const val DEFAULT_MAX_LINES = 3
    }
}
