/*
 * Shows the days, hours and minutes left until a date as two-digit fields in a countdown view. The
 * view is hidden when there is no date or the date has passed.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

import com.privoza.delta.dcgdelta.R

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal class DefaultClockBinder(
    private val countdownView: View
) : ClockBinder {

    /**
     * The views are looked up once at construction, so the countdown view must already hold these
     * ids.
     */
    private val daysTextView = countdownView.findViewById<TextView>(R.id.clock_days)
    private val hoursTextView = countdownView.findViewById<TextView>(R.id.clock_hours)
    private val minutesTextView = countdownView.findViewById<TextView>(R.id.clock_minutes)

    override fun bind(clockDate: Date?) {
        val clockTime: Long?
        val currentTime: Long?
        val timeLeft: Long?

        if (clockDate == null) {
            // A null date hides the whole countdown and leaves the text fields as they were.
            countdownView.visibility = View.GONE
        } else {
            clockTime = clockDate.time
            // Current wall-clock time in epoch millis, read fresh on every bind.
            currentTime = Calendar.getInstance().time.time
            timeLeft = clockTime.minus(currentTime)

            //Action date is passed
            if (timeLeft < 0L) {
                countdownView.visibility = View.GONE
            } else {
                // Round up by one minute so the display doesn't show zero before the date is reached
                val delta = timeLeft + TimeUnit.MINUTES.toMillis(1)
                // Worked example: timeLeft of 30 s gives a delta of 90 s, which shows "00", "00",
                // "01". A timeLeft of 1d 2h 29m 30s becomes 1d 2h 30m 30s, which shows "01", "02",
                // "30".
                daysTextView.text = String.format("%02d", TimeUnit.MILLISECONDS.toDays(delta))
                hoursTextView.text = String.format("%02d", TimeUnit.MILLISECONDS.toHours(delta) % 24)
                minutesTextView.text = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(delta) % 60)
                countdownView.visibility = View.VISIBLE
            }
        }
    }
}
