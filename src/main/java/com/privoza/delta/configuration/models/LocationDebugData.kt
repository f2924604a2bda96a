/*
 * Carries location details for debugging and splits its latlong text on a comma into a latitude
 * and longitude pair. EMPTY gives a blank default.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LocationDebugData(
    @field:SerializedName("dmaName") val dmaName: String,
    @field:SerializedName("zipCode") val zipCode: String,
    @field:SerializedName("callSign") val callSign: String,
    @field:SerializedName("dmaCode") val dmaCode: String,
    @field:SerializedName("latlong") val latlong: String,
) {

    val latLong: Pair<String?, String?>
        get() {
            // An empty string gives two nulls. For example, "12,34" gives ("12", "34") and "12"
            // gives ("12", null).
            if (latlong.isEmpty()) return null to null
            val chunks = latlong.split(",")
            return chunks.getOrNull(0) to chunks.getOrNull(1)
        }

    fun hasLatLong(): Boolean = latLong.let { it.first != null && it.second != null }

    companion object {
        val EMPTY = LocationDebugData("None Selected", "", "", "", "")
    }
}
