/*
 * Holds an asset and uuid pair with a timestamp that Moshi maps to the same JSON names; equality
 * lets timestamps drift by up to 2999.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.abs

@JsonClass(generateAdapter = true)
data class AssetData @JvmOverloads constructor(@Json(name = "asset") val asset: String,
                     @Json(name = "uuid")val uuid : String,
                     @Json(name = "timestamp")val timestamp: Long = 0) {

    // timestamps less than 3000 apart count as equal
    override fun equals(other: Any?): Boolean {
        return (other != null && other is AssetData && other.asset == asset && other.uuid == uuid && abs(other.timestamp - timestamp) < 3000)
    }

    override fun hashCode(): Int {
        // The timestamp is left out so that objects which the tolerant equals treats as equal
        // still share one hash code.
        return asset.hashCode()* uuid.hashCode()
    }

    companion object
}
