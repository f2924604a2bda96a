/*
 * One measured duration in milliseconds, labelled with the tag it timed.
 */
package app.zalvozo

data class TimeData(
    val tag: String,
    val time: Long
)
