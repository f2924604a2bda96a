/*
 * Formats the time left until an end timestamp as a short hours-and-minutes label, treating the
 * difference as seconds. It returns TimeLeftVodData.EMPTY unless the remaining-day count is
 * between 5 and 90 inclusive and at least a minute is left.
 */
package duration

import app.showcase.model.TimeLeftVodData

class DurationFormatter {
    private fun formatDuration(duration: Double, remainingDays: Int): TimeLeftVodData {
        return when {
            // The day check runs first, so 4 remaining days gives EMPTY even for a long duration.
            // A negative difference is also under one minute and gives EMPTY.
            isRemainingDaysOutOfRange(remainingDays) -> TimeLeftVodData.EMPTY
            isLessThanOneMinute(duration) -> TimeLeftVodData.EMPTY
            isLessThanOneHour(duration) -> {
                TimeLeftVodData(
                    duration = duration,
                    remainingDays = remainingDays,
                    formatted = "${duration.toMinutes()}M"
                )
            }
            else -> {
                // Example: 5430 seconds gives 1 hour with 1830 seconds left over, so the label is
                // "1H 30M".
                TimeLeftVodData(
                    duration = duration,
                    remainingDays = remainingDays,
                    formatted = "${duration.hoursPart()}H ${duration.minutesPart()}M"
                )
            }
        }
    }

    private fun Double.toMinutes() = this.div(60).toInt()

    private fun isRemainingDaysOutOfRange(remainingDays: Int) = remainingDays !in 5..90

    private fun isLessThanOneHour(duration: Double) = duration < 3600.0

    private fun isLessThanOneMinute(duration: Double) = duration < 60.0

    private fun Double.hoursPart() = this.div(3600).toInt()

    private fun Double.minutesPart() = (this % 3600).div(60).toInt()

    fun formatRemaining(
        maxEndDate: Double,
        currentTimestamp: Double,
        remainingDays: Int
    ): TimeLeftVodData {
        val diff = maxEndDate.minus(currentTimestamp)
        return formatDuration(duration = diff, remainingDays = remainingDays)
    }

    companion object
}
