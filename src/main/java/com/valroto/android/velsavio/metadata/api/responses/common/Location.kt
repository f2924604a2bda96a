/*
 * Holds a location block read through Gson keys, and counts as empty only when all three fields
 * are null, matching the shared default instance.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
            // A latitude of 0.0 is still non-null, so it makes this location non-empty.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Location()
    }
}
