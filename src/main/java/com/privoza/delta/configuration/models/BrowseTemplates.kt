package com.privoza.delta.configuration.models

import jk0.c_2

data class BrowseTemplates(
    @field:c_2("live")
    val live: BrowseTemplate? = null,
    @field:c_2("vod")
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
     * Returns null both for a key other than "live" or "vod" and for a template that is absent.
     */
    fun byName(name: String): BrowseTemplate? {
        return map[name]
    }
}
