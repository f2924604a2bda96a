/*
 * Grid geometry for the guide: a row covers 24 hours, split into 5-minute columns, with a timeslot
 * every 30 minutes.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.util.concurrent.TimeUnit

class EpgConstants {
    companion object {
        const val MIN_VALID_SPAN = 0
        const val TIMESLOT_DURATION_IN_MINUTES = 30L
        @JvmField
        val TIMESLOT_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(TIMESLOT_DURATION_IN_MINUTES)
        const val MAX_ROW_HOURS = 24
        @JvmField
        val MAX_ROW_MINUTES = TimeUnit.HOURS.toMinutes(MAX_ROW_HOURS.toLong()).toInt()
        @JvmField
        val MAX_ROW_MILLIS = TimeUnit.HOURS.toMillis(MAX_ROW_HOURS.toLong()).toInt()

        const val MIN_DURATION_MINUTES = 5L
        @JvmField
        val COLUMNS_PER_ROW = MAX_ROW_MINUTES / MIN_DURATION_MINUTES

        @JvmField
        val SPAN_FROM_MILLIS = TimeUnit.MINUTES.toMillis(MIN_DURATION_MINUTES)
        @JvmField
        val TIMESLOT_SPAN = (TIMESLOT_DURATION_MILLIS / SPAN_FROM_MILLIS).toInt()
    }
}
