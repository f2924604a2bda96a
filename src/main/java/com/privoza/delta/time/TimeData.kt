/*
 * One named duration in milliseconds, as TimeTrackerImpl measures it.
 */
package com.privoza.delta.time

data class TimeData(
    val tag: String,
    val time: Long
)
