/*
 * Holds a formatted period label, its count and its unit name.
 */
package period.format

data class PeriodMappedData(
    val text: String,
    val planDuration: Int,
    val planDurationUnit: String
)
