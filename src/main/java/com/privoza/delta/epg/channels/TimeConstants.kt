package com.privoza.delta.epg.channels

/**
 * Minute counts of the guide's time slots.
 */
object TimeConstants {
    const val MINUTE_IN_HOUR = 60
    const val MINUTE_IN_HALF_HOUR = 30
}
