package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import json.JsonFieldName

data class VelsaVioRequiredEntitlements(
    @field:JsonFieldName("vod") val vod: List<String>? = null,
    @field:JsonFieldName("live") val live: List<String>? = null
) : EmptyStateInfo {
    /**
     * Empty lists differ from null here, so vod = emptyList() is not empty.
     */
    override val isEmpty: Boolean get() = this == EMPTY
    companion object { val EMPTY = VelsaVioRequiredEntitlements() }
}
