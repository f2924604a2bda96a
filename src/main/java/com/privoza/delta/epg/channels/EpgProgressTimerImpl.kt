/*
 * Emits ticks lined up with minute boundaries of the clock: the first tick comes after the seconds
 * left in the current minute, and later ticks come every 60 seconds.
 */
package com.privoza.delta.epg.channels

import com.privoza.delta.common.DateProvider
import io.reactivex.Flowable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EpgProgressTimerImpl @Inject constructor(private val dateProvider: DateProvider) : EpgProgressTimer {

    override fun startTimer(): Flowable<Long> {
        val currentCalendar = dateProvider.calendar
        val second = currentCalendar[Calendar.SECOND]
        // At second 45 the delay is 15, so the first tick lands on the next full minute; at second
        // 0 it fires at once.
        val delaySeconds = if (second == 0) {
            0L
        } else {
            60L - second
        }
        return Flowable.interval(delaySeconds, 60L, TimeUnit.SECONDS)
    }
}
