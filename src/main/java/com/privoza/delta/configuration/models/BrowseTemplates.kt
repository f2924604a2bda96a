/*
 * Holds the live and vod browse templates and looks them up by key through a lazily built map.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowseTemplates(
    @field:SerializedName("live")
    val live: BrowseTemplate? = null,
    @field:SerializedName("vod")
    val vod: BrowseTemplate? = null
) {
    private val map by lazy {
        mapOf(
            "live" to live,
            "vod" to vod
        )
    }

    fun asMap(): Map<String, BrowseTemplate?> {
        return map
    }

    /**
     * An unknown key or an absent template returns null; the BrowseTemplateKeys constants are
     * valid names.
     */
    fun byName(name: String): BrowseTemplate? {
        return map[name]
    }
}
