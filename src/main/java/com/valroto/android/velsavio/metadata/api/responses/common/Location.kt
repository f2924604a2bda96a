package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonName

data class Location(
    @JsonName("dma") val dma: String? = null,
    @JsonName("latitude") val latitude: Double? = null,
    @JsonName("longitude") val longitude: Double? = null
) : EmptyStateInfo {

    /**
     * Location is empty only when dma, latitude and longitude are all null.
     */
    override val isEmpty: Boolean
        get() {
            // A zero latitude or longitude still counts as present, not empty.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Location()
    }
}
