/*
 * Buffering settings read from JSON through Gson, matched by the serialized key names.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Buffering(
    @SerializedName("limitHlsMpegTsSegmentDownloadTimes")
    val limit: LimitHlsMpegTsSegmentDownloadTimes?,
    @SerializedName("allottedIdleTimeBetweenPlaylistLoadsInSeconds")
    val allottedIdleTimeBetweenPlaylistLoadsInSeconds: Int? = 2
) {
    companion object {
        /**
         * This shared empty instance keeps the default idle time of two seconds between playlist
         * loads.
         */
        @JvmField
        val empty = Buffering(LimitHlsMpegTsSegmentDownloadTimes())
    }
}
