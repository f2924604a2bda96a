package com.privoza.delta.analytics.data.video

/**
 * Holds info for each ad that is being tracked.
 */
data class AdMetrics(

    val adId: String?,

    val position: Int?,

    val freeWheelAdTitle: String?,

    val startTime: Long?,

    val endTime: Long?,

    val duration: Double?
)
