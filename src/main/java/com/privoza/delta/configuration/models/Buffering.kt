package com.privoza.delta.configuration.models

import json.JsonKey

/**
 * Only the idle time defaults to 2 seconds; limit has no default, so empty must supply a
 * LimitHlsMpegTsSegmentDownloadTimes.
 */
data class Buffering(
    @JsonKey("limitHlsMpegTsSegmentDownloadTimes")
    val limit: LimitHlsMpegTsSegmentDownloadTimes?,
    @JsonKey("allottedIdleTimeBetweenPlaylistLoadsInSeconds")
    val allottedIdleTimeBetweenPlaylistLoadsInSeconds: Int? = 2
) {
    companion object {
        @JvmField
        val empty = Buffering(LimitHlsMpegTsSegmentDownloadTimes())
    }
}
