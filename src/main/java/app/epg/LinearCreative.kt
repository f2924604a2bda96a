package app.epg

import io.reactivex.Flowable

/**
 * Gives the guide's once-a-minute tick (MinuteTickIntervalProvider).
 */
interface LinearCreative {
    fun getNextMinuteInterval(): Flowable<Long>
}
