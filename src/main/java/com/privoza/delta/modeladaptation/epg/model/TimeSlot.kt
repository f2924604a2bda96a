/*
 * Describes one time header column; span defaults to EpgConstants.TIMESLOT_SPAN.
 */
package com.privoza.delta.modeladaptation.epg.model

data class TimeSlot(
    val formattedDate: String,
    val displayText: String,
    val timeInMillis: Long,
    val span: Int = EpgConstants.TIMESLOT_SPAN
)
