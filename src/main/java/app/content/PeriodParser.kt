@file:JvmName("PeriodParser")

package app.content

/**
 * Parses ISO 8601 period string (e.g., "P5D", "P1Y")
 * @param value ISO 8601 period string
 * @return PeriodData containing parsed number and unit, or null if parsing fails
 */
fun parse(value: String): PeriodData? {
    if (value.isEmpty()) return null

    try {
        val key = "P"
        // Only a single number and unit are accepted, e.g. "P5D"; combined forms like "P1Y2M" or
        // time parts do not match.
        val regex = Regex("$key(\\d+)([YMDW])")
        val matchResult = regex.matchEntire(value) ?: return null
        val groups = matchResult.groupValues
        val num = groups[1]
        val unitSymbol = groups[2]
        val unit = PeriodUnit.fromSymbol(unitSymbol) ?: return null
        // Digits past Int range, e.g. "P99999999999D", throw here and yield null.
        return PeriodData(num.toInt(), unit)
    } catch (_: NumberFormatException) {
        return null
    }
}
