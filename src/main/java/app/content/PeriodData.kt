package app.content

/**
 * Data class representing parsed ISO 8601 duration components
 */
data class PeriodData(val num: Int, val unit: PeriodUnit)
