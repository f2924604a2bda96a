package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import json.JsonName

/**
 * Empty only when stationId and stationType are both null; an empty string still counts as
 * content.
 */
data class VelsaVioGracenote(
    @JsonName("stationId")
    val stationId: String? = null,
    @JsonName("stationType")
    val stationType: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioGracenote()
    }

    override fun isEmpty() = this == EMPTY
}
