package com.privoza.delta.epg.channels

/**
 * Time data model element
 */
data class EpgChannelsTimeItem(
    val programSpanScalar: Double = 1.0,
    val listingStartTimeDisplayString: String = "",
    val currentTimeDisplayString: String = "",
    val shouldDisplayCurrentTime: Boolean = false
)
