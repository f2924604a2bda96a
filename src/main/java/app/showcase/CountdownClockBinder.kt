/*
 * Shows a live countdown to a target date as two-digit day, hour, minute and second fields,
 * picking which fields appear from how much time remains. A bind call stores the dates and
 * callback, starts an Android CountDownTimer and draws the clock at once. Each second the timer's
 * tick redraws the clock from the wall clock, and when the countdown ends the clock is hidden and
 * the callback runs. Attach and detach events restart or cancel the timer with the stored values,
 * so bind must run before attaching for the clock to start.
 */
package app.showcase

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import logging.Logger2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class CountdownClockBinder(
    private val countdownView: View
) : ClockBinder {
    private val daysTextView = countdownView.findViewById<TextView>(ViewIds.clock_days)
    private val hoursTextView = countdownView.findViewById<TextView>(ViewIds.clock_hours)
    private val minutesTextView = countdownView.findViewById<TextView>(ViewIds.clock_minutes)
    private val secondsTextView = countdownView.findViewById<TextView>(ViewIds.clock_seconds)
    private val daysCollection = countdownView.findViewById<View>(ViewIds.daysCollection)
    private val minutesCollection = countdownView.findViewById<View>(ViewIds.minutesCollection)
    private val hoursCollection = countdownView.findViewById<View>(ViewIds.hoursCollection)
    private val secondsCollection = countdownView.findViewById<View>(ViewIds.secondsCollection)
    private var timer: CountDownTimer? = null

    /**
     * Kept so onAttached can restart the timer after a detach; endDate is stored but not read
     * here.
     */
    private var targetDate: Date? = null
    private var endDate: Date? = null
    private var onFinished: () -> Unit = {}

    companion object {
        private const val HIDDEN = View.GONE
        private const val VISIBLE = View.VISIBLE
    }

    /**
     * A null date or a target already passed hides the whole clock. Otherwise the largest nonzero
     * unit picks the layout, e.g. 90,061,000 ms is one day, so showDays runs and prints "01" days,
     * "01" hours and "01" minutes.
     */
    private fun updateDisplay(targetDate: Date?) {
        val dateDiff: Long? = targetDate?.let { it.time - Calendar.getInstance().time.time }
        if (dateDiff != null && dateDiff >= 0) {
            with(TimeUnit.MILLISECONDS) {
                when {
                    toDays(dateDiff) > 0 -> showDays(dateDiff)
                    toHours(dateDiff) > 0 -> showHours(dateDiff)
                    toMinutes(dateDiff) > 0 -> showMinutes(dateDiff)
                    else -> showSeconds(dateDiff)
                }
            }
        } else {
            countdownView.visibility = HIDDEN
        }
    }

    /**
     * Goes through showHours and showMinutes with days shown, so showSeconds is skipped and the
     * seconds group is hidden.
     */
    private fun showDays(dateDiff: Long) {
        showHours(dateDiff, false)
        val daysLeft = String.format("%02d", TimeUnit.MILLISECONDS.toDays(dateDiff))
        ViewInstrumentation.setTextCharSequence(daysTextView, daysLeft)
    }

    /**
     * Passes hideHours as false, so the hours group stays visible while minutes and seconds are
     * drawn below it.
     */
    private fun showHours(dateDiff: Long, hideDays: Boolean = true) {
        showMinutes(dateDiff, hideDays, false)
        // The modulo removes whole days, so 25 hours reads "01" beside one day.
        val hoursLeft = String.format("%02d", TimeUnit.MILLISECONDS.toHours(dateDiff) % 24)
        ViewInstrumentation.setTextCharSequence(hoursTextView, hoursLeft)
    }

    private fun showMinutes(dateDiff: Long, hideDays: Boolean = true, hideHours: Boolean = true) {
        // Days mode skips this call, leaving the seconds text as it was, because the seconds group
        // is hidden in that mode.
        if (hideDays) showSeconds(dateDiff, hideDays, hideHours, false)
        val minutesLeft = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(dateDiff) % 60)
        ViewInstrumentation.setTextCharSequence(minutesTextView, minutesLeft)
        minutesTextView.visibility = VISIBLE
        minutesCollection.visibility = VISIBLE
        countdownView.visibility = VISIBLE
        daysCollection.visibility = if (hideDays) HIDDEN else VISIBLE
        hoursCollection.visibility = if (hideHours) HIDDEN else VISIBLE
        // Seconds are only shown while the days are hidden
        secondsCollection.visibility = if (!hideDays) HIDDEN else VISIBLE
    }

    /**
     * Sets the visibility of the day, hour and minute groups but not the seconds group.
     */
    private fun showSeconds(
        dateDiff: Long,
        hideDays: Boolean = true,
        hideHours: Boolean = true,
        hideMinutes: Boolean = true
    ) {
        val secondsLeft = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(dateDiff) % 60)
        ViewInstrumentation.setTextCharSequence(secondsTextView, secondsLeft)
        secondsTextView.visibility = VISIBLE
        countdownView.visibility = VISIBLE
        daysCollection.visibility = if (hideDays) HIDDEN else VISIBLE
        hoursCollection.visibility = if (hideHours) HIDDEN else VISIBLE
        minutesCollection.visibility = if (hideMinutes) HIDDEN else VISIBLE
    }

    /**
     * Any running timer is cancelled first, so repeated bind or attach calls never leave two
     * timers updating the same views. A null target date starts nothing and leaves the callback
     * uncalled.
     */
    private fun startTimer(targetDate: Date?, onFinished: () -> Unit) {
        timer?.cancel()
        val targetCountDobwnTime: Long? = targetDate?.let { it.time - Calendar.getInstance().time.time }
        if (targetCountDobwnTime != null && targetCountDobwnTime > 0) {
            // Adds one second so the countdown runs just past the target; e.g. 5,000 ms remaining
            // gives a 6,000 ms timer ticking every second.
            val countDown = targetCountDobwnTime + 1000
            timer =  ClockTimer(targetDate, this, onFinished, countDown)
            timer?.start()
        } else if (targetCountDobwnTime != null && targetCountDobwnTime <= 0){
            updateDisplay(null)
            onFinished.invoke()
        }
    }

    override fun bind(targetDate: Date?, endDate: Date?, onRefresh: () -> Unit) {
        this.targetDate = targetDate
        this.endDate = endDate
        this.onFinished = onRefresh
        startTimer(targetDate, onRefresh)
        // Draws immediately rather than waiting a second for the first tick.
        updateDisplay(targetDate)
    }

    override fun onAttached() {
        Logger2.appLogger.log("RedesignClockBinderTag --> Attached.....")
        super.onAttached()
        startTimer(targetDate, onFinished)
    }

    override fun onDetached() {
        Logger2.appLogger.log("RedesignClockBinderTag --> Detached.....")
        timer?.cancel()
        super.onDetached()
    }

    /**
     * Reads the remaining time from the wall clock on every tick rather than from
     * millisUntilFinished, so drift between ticks does not build up.
     */
    private class ClockTimer(
        private val targetDate: Date?,
        private val binder: CountdownClockBinder,
        private val onFinished: () -> Unit,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            Logger2.appLogger.log("RedesignClockBinderTag --> Clock is finished.....")
            binder.updateDisplay(null)
            onFinished.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            Logger2.appLogger.log("RedesignClockBinderTag --> Clock is ticking.....")
            val dateDiff: Long? = targetDate?.let { it.time - Calendar.getInstance().time.time }
            dateDiff?.let {
                // Refresh on every tick, so hours and minutes stay current in every layout
                binder.updateDisplay(targetDate)
            }
        }
    }
}
