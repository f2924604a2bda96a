/*
 * Maps a bitrate to a ray string through a sorted threshold table and builds the matching query
 * parameter pair.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import java.util.SortedMap

data class InitialBitrate(
    @SerializedName("enabled")
    val enabled: Boolean? = true,
    @SerializedName("queryParamKey")
    val queryParamKey: String? = "rays",
    @SerializedName("bitrateToRays")
    private val bitrateToRays: SortedMap<Long, String>? = DEFAULT_RAYS
) {

    fun getRayForBitrate(bitrate: Long): String? {
        if (enabled == false) {
            return null
        }

        // Keys ascend, so the first key at or above bitrate wins. With keys 500000 and 2000000,
        // bitrate 1000000 picks the 2000000 entry; a bitrate above every key yields null.
        return bitrateToRays?.entries?.firstOrNull { it.key >= bitrate }?.value
    }

    fun getRaysQueryParamPairForBitrate(bitrate: Long): Pair<String, String>? {
        // Returns null when queryParamKey is null, enabled is false, or no ray matches; a null
        // enabled counts as on.
        return queryParamKey?.let {
            if (enabled == false) {
                return null
            }

            getRayForBitrate(bitrate)?.let {
                ray -> queryParamKey to ray
            }
        }
    }
}
