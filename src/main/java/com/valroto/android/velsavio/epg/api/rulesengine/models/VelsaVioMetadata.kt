package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import json.JsonFieldName

data class VelsaVioMetadata(
    @field:JsonFieldName("configurationId") val configurationId: String? = null,
    @field:JsonFieldName("resultSetId") val resultSetId: String? = null,
    @field:JsonFieldName("sourceId") val sourceId: String? = null,
    @field:JsonFieldName("modelId") val modelId: String? = null,
    @field:JsonFieldName("requestId") val requestId: String? = null
) : EmptyStateInfo {
    /**
     * True only when all five ids are null; equality is structural, so any fresh all-null instance
     * also counts as empty.
     */
    override val isEmpty : Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY: VelsaVioMetadata = VelsaVioMetadata()
    }
}
