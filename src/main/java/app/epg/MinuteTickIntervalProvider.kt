/*
 * Emits ticks that line up with clock minute boundaries.
 */
package app.epg

import app.epg.items.Clock2
import io.reactivex.Flowable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MinuteTickIntervalProvider(private val dateProvider: Clock2) : LinearCreative {
    override fun getNextMinuteInterval(): Flowable<Long> {
        val currentSeconds = dateProvider.calendar.get(Calendar.SECOND)

        // Delay the first tick until the next full minute
        val secondsTillNextMinute = if (currentSeconds == 0) 0L else 60 - currentSeconds.toLong()
        // At 45 seconds this waits 15 seconds, then emits 0, 1, 2 and so on every 60 seconds.
        return Flowable.interval(
            secondsTillNextMinute,
            60L, TimeUnit.SECONDS
        )
    }
}
