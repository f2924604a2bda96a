/*
 * Turns a live item's start time into badges: upcoming while the start is beyond the item's start
 * offset, a per-second countdown within it, then live.
 */
package badge

import app.epg.items.Clock2
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.CountdownBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Scheduler

class CountdownBadgeFactory(
    private val dateProvider: Clock2,
    private val scheduler: Scheduler
) : LiveBadgeFactory {

    private fun createCountdownBadge(remaining: Long): Badge {
        // At one second or less this is live; otherwise minutes and seconds are taken modulo the
        // hour and minute, so 3,725,500 ms gives minutes 2 and seconds 5.
        return if (remaining <= 1000) {
            LiveBadge()
        } else {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining) -
                TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(remaining)
                )

            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(remaining) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(remaining)
                    )
            CountdownBadge(minutes, seconds)
        }
    }

    override fun getBadge(item: CollectionItem): Flowable<Badge> {
        item.startDate?.let { date ->
            val startDateOffset = item.startDateOffsetMillis ?: 0L

            val timeUntilStart = date.time - dateProvider.timeMillis

            return when {
                // A missing offset counts as 0, so any future start is upcoming; the countdown
                // runs only when the start is between 1 ms and the offset away.
                timeUntilStart > startDateOffset -> Flowable.just(UpcomingBadge())
                // For 125,400 ms, minutes 2 and seconds 5 show at once, and the first tick after
                // 400 ms gives 124,400 ms. Ticks go on each second until a value at or below 1000
                // emits LiveBadge and ends the stream.
                timeUntilStart >= 1 -> {
                    // ticks every second until the countdown reaches the live badge
                    return Flowable.interval(timeUntilStart % 1000, 1000, TimeUnit.MILLISECONDS, scheduler)
                        .map { it + 1 }
                        .map { timeUntilStart - 1000 * it }
                        .map { createCountdownBadge(it) }
                        .takeUntil { it is LiveBadge }
                        .startWith(createCountdownBadge(timeUntilStart))
                }
                else -> Flowable.just(LiveBadge())
            }
        }
        return Flowable.just(LiveBadge())
    }
}
