/*
 * Turns a content duration, a bookmark position and a watched percentage into a TimeLeftVodData.
 * calculate subtracts the bookmark from the duration. calculateTimeLeftAdaption then returns EMPTY
 * when the percentage is outside 5..90 or less than a minute remains. Otherwise it formats the
 * remaining time as minutes, or as hours and minutes once an hour or more remains.
 */
package com.privoza.delta.home.showcase.experiment.bookmark

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData

class BookmarkTimeLeftCalculator {

    /**
     * Both values are in seconds. A bookmark beyond the duration gives a negative difference,
     * which the under-a-minute check turns into EMPTY.
     */
    fun calculate(contentDuration: Double, bookmarkInSecond: Double, percentageWatched: Int): TimeLeftVodData {
        val contentTimeDifferenceInSeconds = contentDuration - bookmarkInSecond
        return calculateTimeLeftAdaption(contentTimeDifferenceInSeconds, percentageWatched)
    }

    /**
     * For example, 2700 s left at 50% gives "45M", while 30 s left, or a percentage of 95, gives
     * EMPTY.
     */
    private fun calculateTimeLeftAdaption(contentTimeDifferenceInSeconds: Double, percentageWatched: Int) =
        if (isWatchedPercentageNotInTheRangeToShowBookmark(percentageWatched) || lessThanAMinute(contentTimeDifferenceInSeconds)) {
            TimeLeftVodData.EMPTY
        } else {
            if (lessThanAHour(contentTimeDifferenceInSeconds)) {
                TimeLeftVodData(
                    contentTimeDifferenceInSeconds, percentageWatched, "${convertToMinutes(contentTimeDifferenceInSeconds)}$MINUTE_TIME_UNIT"
                )
            } else {
                val hours = secondsToHour(contentTimeDifferenceInSeconds)
                val minLeft = secondsToMinutesLeft(contentTimeDifferenceInSeconds)
                TimeLeftVodData(
                    contentTimeDifferenceInSeconds, percentageWatched, "$hours$HOUR_TIME_UNIT $minLeft$MINUTE_TIME_UNIT"
                )
            }
        }

    private fun convertToMinutes(seconds: Double) = (seconds / MINUTE_IN_SECONDS).toInt()

    /**
     * The range is inclusive, so both 5 and 90 still show a bookmark.
     */
    private fun isWatchedPercentageNotInTheRangeToShowBookmark(percentage: Int) = !(5..90).contains(
        percentage
    )

    private fun lessThanAHour(seconds: Double) = seconds < SECONDS_IN_HOUR

    private fun lessThanAMinute(seconds: Double) = seconds < MINUTE_IN_SECONDS

    private fun secondsToHour(seconds: Double) = (seconds / SECONDS_IN_HOUR).toInt()

    /**
     * The remainder after whole hours is converted to minutes. For example, 5000 s gives 1 hour,
     * and 1400 s becomes 23 minutes, so the label reads "1H 23M".
     */
    private fun secondsToMinutesLeft(seconds: Double) = ((seconds % SECONDS_IN_HOUR) / MINUTE_IN_SECONDS).toInt()

    companion object {

        // Seconds are truncated through toInt, so 119 s left shows "1M".
        private const val MINUTE_IN_SECONDS = 60
        private const val MINUTE_TIME_UNIT = "M"
        private const val HOUR_TIME_UNIT = "H"

        private const val SECONDS_IN_HOUR = 3600
        private const val HOURS_IN_MINUTES = 60
    }
}
