package com.privoza.delta.epg.channels

/**
 * Minute counts of the guide's time slots.
 */
object TimeConstants {
    const val MINUTE_IN_HOUR = 60
}
