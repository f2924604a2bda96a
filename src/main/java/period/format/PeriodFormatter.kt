/*
 * Turns an ISO 8601 period string into a localized label plus a count and unit name. Singular and
 * plural resource ids come from the delegated PeriodLiteralProvider, and the chosen string has its
 * {value} token replaced by the count.
 */
package period.format

import android.content.res.Resources
import java.time.Period

/**
 * Class designed to convert ISO 8601 duration format into readable form
 */
class PeriodFormatter(
    private val resources: Resources,
    private val periodLiteralImpl: PeriodLiteralProvider
) : PeriodLiteralProvider by periodLiteralImpl {

    /**
     * Converts the period to a readable form
     * @param period - The string period in ISO 8601 duration format (Example: "P12M")
     * @return PeriodMappedData - mapped data about subscription duration
     */
    fun parsePeriod(period: String): PeriodMappedData {
        // Period.parse throws DateTimeParseException for strings it cannot read, including ones
        // with a time part such as "PT1H".
        val parsedPeriod = Period.parse(period)
        // Only the largest non-zero unit counts: "P1Y6M" gives 1 year and the 6 months are
        // dropped.
        return when {
            parsedPeriod.years > 0 -> {
                val years = parsedPeriod.years
                val id = if (years == 1) yearSingular else yearPlural
                val name = resources.getString(id).replace("{value}", years.toString())
                PeriodMappedData(name, years, "year")
            }
            parsedPeriod.months > 0 -> {
                val months = parsedPeriod.months
                val id = if (months == 1) monthSingular else monthPlural
                val name = resources.getString(id).replace("{value}", months.toString())
                PeriodMappedData(name, months, "month")
            }
            parsedPeriod.days > 0 -> {
                // Period.parse stores weeks as days, so "P2W" gives 14 days, reported as 2 weeks;
                // "P1W3D" gives 10 days, reported as 1 week by integer division.
                if (period.contains("W")) {
                    val weeks = parsedPeriod.days / 7
                    val id = if (weeks == 1) weekSingular else weekPlural
                    val name = resources.getString(id).replace("{value}", weeks.toString())
                    PeriodMappedData(name, weeks, "week")
                } else {
                    val days = parsedPeriod.days
                    val id = if (days == 1) daySingular else dayPlural
                    val name = resources.getString(id).replace("{value}", days.toString())
                    PeriodMappedData(name, days, "day")
                }
            }
            else -> {
                PeriodMappedData(period, 0, "default")
            }
        }
    }

    companion object
}
