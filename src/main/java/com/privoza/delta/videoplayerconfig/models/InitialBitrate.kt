/*
 * Maps a requested bitrate to a ray string from a sorted threshold table and wraps it as a
 * query-parameter pair; getRaysQueryParamPairForBitrate builds on getRayForBitrate, and both
 * return null when disabled.
 */
package com.privoza.delta.videoplayerconfig.models

import com.google.gson.annotations.SerializedName

import java.util.SortedMap

data class InitialBitrate(

        @field:SerializedName("enabled")
        val enabled: Boolean? = true,

        @field:SerializedName("queryParamKey")
        val queryParamKey: String? = "rays",

        @field:SerializedName("bitrateToRays")
        private val bitrateToRays: SortedMap<Long, String>? = DEFAULT_RAYS

) {

    fun getRayForBitrate(bitrate: Long): String? {
        if (enabled == false) return null

        // SortedMap iterates keys in ascending order, so the first threshold at or above the
        // bitrate wins; for example, 3145728 skips 1 and 2 MiB and returns the 5 MiB ray, while
        // anything above the largest key, or a null map, gives null.
        bitrateToRays?.forEach { (enabledBitrate, ray) ->
            if (enabledBitrate >= bitrate) {
                return ray
            }
        }
        return null
    }

    fun getRaysQueryParamPairForBitrate(bitrate: Long): Pair<String, String>? {
        val queryParamKey = this.queryParamKey
        // A null enabled counts as enabled, as in getRayForBitrate.
        val isEnabled = (enabled != false)
        if (queryParamKey != null && isEnabled) {
            val rayForBitrate = getRayForBitrate(bitrate)
            if (rayForBitrate != null) {
                return queryParamKey to rayForBitrate
            }
        }
        return null
    }

}
