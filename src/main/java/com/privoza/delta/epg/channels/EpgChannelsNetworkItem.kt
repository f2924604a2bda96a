package com.privoza.delta.epg.channels

/**
 * Network data model element
 */
data class EpgChannelsNetworkItem(
    val callSign: String,
    val callSignUrl: String?,
    val isActive: Boolean,
    val networkGuideId: String
)
