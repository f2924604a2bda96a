package com.valroto.android.velsavio.profile.api.model

import com.valroto.android.velsavio.profile.api.utils.toHeaderString

/**
 * The user's location as sent in the x-fox-user-location header: latitude and longitude, each
 * only when known.
 */
data class UserLocation(
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    /**
     * Keys sort alphabetically and unknown coordinates are left out, so a full location reads
     * "lat=34.05;lon=-118.24".
     */
    fun toMap() = mapOf(
        "lat" to latitude,
        "lon" to longitude
    ).filterValues { it != null }.toSortedMap()

    fun toHeaderString(): String = toMap().toHeaderString()
}
