/*
 * Maps single-letter ISO 8601 period symbols to units; fromSymbol returns null for unmatched
 * symbols.
 */
package app.content

/**
 * Enum for ISO 8601 duration period units
 */
enum class PeriodUnit(val symbol: String) {
    Year("Y"),
    Month("M"),
    Day("D"),
    Week("W");

    companion object {
        fun fromSymbol(value: String): PeriodUnit? {
            return values().firstOrNull { it.symbol == value }
        }
    }
}
