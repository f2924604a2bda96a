/*
 * Reads affiliate-window and program-type strings from a video's tracking properties. A fixed
 * fallback text replaces the value when the item, any link in the chain, or the value itself is
 * null or blank.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat

import com.privoza.delta.network.model.shared.item.VideoItem

private const val VIDEO_AFFILIATE_WINDOW_DEFAULT = "no affiliate window"

private const val VIDEO_PROGRAM_DEFAULT = "no type"

fun getAffiliateWindowMetadata(videoItem: VideoItem?): String {
    val metadata = videoItem?.trackingData?.properties?.affWin
    return provideMetadata(metadata, VIDEO_AFFILIATE_WINDOW_DEFAULT)
}

fun getAffiliateProgramTypeMetadata(videoItem: VideoItem?): String {
    val metadata = videoItem?.trackingData?.properties?.programType
    return provideMetadata(metadata, VIDEO_PROGRAM_DEFAULT)
}

/**
 * Blank counts as missing, so "  " yields the default. A value such as " x " is returned as is,
 * not trimmed.
 */
private fun provideMetadata(metadata: String?, defaultValue: String): String {
    return if (metadata.isNullOrBlank()) {
        defaultValue
    } else {
        metadata
    }
}
