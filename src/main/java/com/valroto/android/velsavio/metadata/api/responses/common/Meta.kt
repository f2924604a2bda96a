package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import serialization.JsonName

data class Meta(
    @JsonName("ad_list_meta") val adListMeta: String? = null,
    @JsonName("blackout_id") val blackoutId: String? = null,
    @JsonName("CityState") val cityState: String? = null,
    @JsonName("Original_UPID") val originalUPI: String? = null,
    @JsonName("plugin_version") val pluginVersion: String? = null,
    @JsonName("Server") val server: String? = null,
    @JsonName("slicerID") val slicedId: String? = null,
    @JsonName("slicer_version") val slicerVersion: String? = null,
    @JsonName("Timezone") val timeZone: String? = null
) : EmptyStateInfo {

    /**
     * Meta is empty only when all nine fields are null; any field holding an empty string makes it
     * non-empty.
     */
    override val isEmpty: Boolean
        get() {
            // Data class equality compares every constructor field, so a new field is covered
            // automatically.
            return this == EMPTY
        }

    companion object {
        val EMPTY = Meta()
    }
}
