package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import json.JsonFieldName

data class VelsaVioLink(
    @field:JsonFieldName("destinationPanelId") val destinationPanelId: String? = null,
    @field:JsonFieldName("destinationFilterName") val destinationFilterName: String? = null
) : EmptyStateInfo {
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against structurally, not by reference.
         */
        val EMPTY = VelsaVioLink()
    }
}
