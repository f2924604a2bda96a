/*
 * Holds buffering settings read by Gson: a nested segment-download limit and an idle time between
 * playlist loads, which defaults to ALLOTTED_IDLE_TIME_BETWEEN_PLAYLIST_LOADS_IN_SECONDS.
 */
package com.privoza.delta.videoplayerconfig.models

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class Buffering(

        @field:SerializedName("limitHlsMpegTsSegmentDownloadTimes")
        val limit: LimitHlsMpegTsSegmentDownloadTimes?,

        @field:SerializedName("allottedIdleTimeBetweenPlaylistLoadsInSeconds")
        val allottedIdleTimeBetweenPlaylistLoadsInSeconds: Int? = ALLOTTED_IDLE_TIME_BETWEEN_PLAYLIST_LOADS_IN_SECONDS

) {
    companion object {
        /**
         * Exposed to Java as a static field; its limit takes every
         * LimitHlsMpegTsSegmentDownloadTimes default.
         */
        @JvmField
        val empty = Buffering(LimitHlsMpegTsSegmentDownloadTimes())
    }
}
