package badge

import app.epg.items.Clock2
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import badges.Badge
import badges.CountdownBadge
import badges.LiveBadge
import badges.UpcomingBadge
import java.util.concurrent.TimeUnit
import lv0.f_2
import lv0.u_2

class CountdownBadgeFactory(
    private val dateProvider: Clock2,
    private val scheduler: u_2
) : LiveBadgeFactory {

    private fun createCountdownBadge(remaining: Long): Badge {
        // At one second or less the countdown gives way to the live badge.
        return if (remaining <= 1000) {
            LiveBadge()
        } else {
            // Minutes and seconds within the hour; e.g. 125,000 ms gives minutes 2 and seconds 5.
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

    override fun getBadge(item: CollectionItem): f_2<Badge> {
        // Without a start date the item is treated as already live.
        item.startDate?.let { date ->
            val startDateOffset = item.startDateOffsetMillis ?: 0L

            val timeUntilStart = date.time - dateProvider.timeMillis

            return when {
                // Beyond the offset window the item is only upcoming; with no offset, any future
                // start is upcoming.
                timeUntilStart > startDateOffset -> f_2.H(UpcomingBadge())
                timeUntilStart >= 1 -> {
                    // ticks every second until the countdown reaches the live badge
                    return f_2.F(timeUntilStart % 1000, 1000, TimeUnit.MILLISECONDS, scheduler)
                        .I { it + 1 }
                        .I { timeUntilStart - 1000 * it }
                        .I { createCountdownBadge(it) }
                        .d0 { it is LiveBadge }
                        .T(createCountdownBadge(timeUntilStart))
                }
                else -> f_2.H(LiveBadge())
            }
        }
        return f_2.H(LiveBadge())
    }
}
