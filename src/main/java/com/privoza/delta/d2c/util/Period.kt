/*
 * Parses a simple period string of a count and a unit letter into PeriodData, returning null for
 * anything else.
 */
package com.privoza.delta.d2c.util

import java.util.regex.Pattern

private const val SIMPLE_PERIOD_PATTERN = "P(\\d+)([YMDW])"

fun parsePeriod(value: String): PeriodData? {
    // if value is empty
    if (value.isEmpty()) return null
    // The pattern must match the whole input: for "P3W", group 1 is "3" and group 2 is "W", giving
    // PeriodData(3, Week). "P1Y2M" does not match and yields null.
    val pattern = Pattern.compile(SIMPLE_PERIOD_PATTERN)
    val m = pattern.matcher(value)

    if (m.matches()) {
        val numGroup = m.group(1)
        val unitGroup = m.group(2)
        try {
            val unit = PeriodUnit.from(unitGroup) ?: return null
            // The group holds only digits, so this throws only when the count is too big for Int,
            // and the catch then returns null.
            val num = Integer.parseInt(numGroup)
            return PeriodData(num, unit)
        } catch (e: NumberFormatException) {
            return null
        }
    }
    return null
}
