/*
 * Carries metadata strings mapped from JSON keys whose spelling and case differ from the Kotlin
 * property names. Renaming a property leaves the key Gson reads unchanged, but editing a key
 * string changes which JSON field fills it.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("ad_list_meta") val adListMeta: String? = null,
    @SerializedName("blackout_id") val blackoutId: String? = null,
    @SerializedName("CityState") val cityState: String? = null,
    @SerializedName("Original_UPID") val originalUPI: String? = null,
    @SerializedName("plugin_version") val pluginVersion: String? = null,
    @SerializedName("Server") val server: String? = null,
    @SerializedName("slicerID") val slicedId: String? = null,
    @SerializedName("slicer_version") val slicerVersion: String? = null,
    @SerializedName("Timezone") val timeZone: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
            // Returns true only when all nine strings are null, by data-class equality with EMPTY.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Meta()
    }
}
