/*
 * Builds the badge stream for live items from their start date. It emits an upcoming badge when
 * the start is further away than the item's offset, and a live badge when the start has passed or
 * is missing. Otherwise it emits a countdown each second that ends with a live badge. The current
 * time comes from the injected DateProvider, and ticks run on the injected scheduler.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.CountdownBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

@StabilityInferred(parameters = 0)
class CountdownBadgeFactory(private val dateProvider: DateProvider, private val scheduler: Scheduler) : CollectionItemBadgeFactory {

    override fun createBadgeStream(item: CollectionItem): Flowable<Badge> {
        return item.startDate?.let {
            // A missing offset counts as 0, so any start in the future then shows upcoming; a
            // countdown only runs when 1 ms ≤ time left ≤ offset.
            val offset = item.startDateOffsetMillis ?: 0L
            val timeUntilStart = it.time - dateProvider.currentTimeMillis
            if (timeUntilStart > offset) {
                Flowable.just(UpcomingBadge())
            } else if (timeUntilStart >= 1L) {
                // The first tick waits the sub-second remainder, then ticks come every second, and
                // tick n computes time left minus n seconds. For example, with 65,300 ms left the
                // start badge shows 1 min 5 s, and the tick at 300 ms computes 64,300, which shows
                // 1 min 4 s.
                Flowable.interval((timeUntilStart % MILLISECONDS_PER_SECOND), MILLISECONDS_PER_SECOND, TimeUnit.MILLISECONDS, scheduler)
                    .map { it + 1 } // interval returns a 0 emission first, make it 1
                    .map { timeUntilStart - it * MILLISECONDS_PER_SECOND } // calculate the remaining duration
                    .map { remainingTime -> createCountdownBadge(remainingTime) } // map it to a badge object
                    .takeUntil { badge -> badge is LiveBadge } // stop when countdown is finished
                    .startWith(createCountdownBadge(timeUntilStart)) // display the first badge, as interval will not emit until the initial delay
            } else {
                Flowable.just(LiveBadge())
            }
        } ?: Flowable.just(LiveBadge())
    }

    /**
     * One second or less counts as live, which ends the countdown through takeUntil. Minutes and
     * seconds are taken within the hour, so hours are not shown: 3,725,000 ms gives 2 min 5 s.
     */
    private fun createCountdownBadge(timeUntilStart: Long): Badge = if (timeUntilStart <= MILLISECONDS_PER_SECOND) {
        LiveBadge()
    } else {
        val minutes = MILLISECONDS.toMinutes(timeUntilStart) - HOURS.toMinutes(MILLISECONDS.toHours(timeUntilStart))
        val seconds = MILLISECONDS.toSeconds(timeUntilStart) - MINUTES.toSeconds(MILLISECONDS.toMinutes(timeUntilStart))

        CountdownBadge(minutes, seconds)
    }

    companion object {
        private const val MILLISECONDS_PER_SECOND = 1000L
    }
}
