/*
 * Immutable event record of id, name, times, artwork links, house and series fields; everything
 * but hasCountdown may be null.
 */
package com.privoza.delta.modeladaptation.events

import java.util.Date

data class EventItem(
    val refId: String?,
    val name: String?,
    val startTime: Date?,
    val endTime: Date?,
    val logoUrl: String?,
    val logoCenterUrl: String?,
    val backgroundUrl: String?,
    val houseId: String?,
    val hasCountdown: Boolean,
    val seriesDetail: String?,
    val seriesSquare: String?
)
