/*
 * Time left is duration minus position, shown in whole hours and minutes: 5400 − 1200 = 4200 s =
 * "1H 10M", and 3599 s rounds down to "59M". A third argument of 91, or under a minute left (41
 * s), gives EMPTY.
 */
package com.privoza.delta.home.showcase.experiment.bookmark

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import org.junit.Assert.assertEquals
import org.junit.Test

class BookmarkTimeLeftCalculatorTest {

    private val calculator = BookmarkTimeLeftCalculator()

    @Test
    fun timeLeftShowsWholeHoursAndMinutes() {
        assertEquals("1H 10M", calculator.calculate(5400.0, 1200.0, 50).timeLeftString)
        assertEquals("59M", calculator.calculate(3599.0, 0.0, 5).timeLeftString)
    }

    @Test
    fun noTimeLeftOutsideTheWatchedRangeOrUnderAMinute() {
        assertEquals(TimeLeftVodData.EMPTY, calculator.calculate(5400.0, 1200.0, 91))
        assertEquals(TimeLeftVodData.EMPTY, calculator.calculate(5400.0, 5359.0, 90))
    }
}
