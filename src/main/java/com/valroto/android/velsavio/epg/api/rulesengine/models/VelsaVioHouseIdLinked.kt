package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import json.JsonName

data class VelsaVioHouseIdLinked(
    @JsonName("@id")
    val _id: String? = null,
    @JsonName("@type")
    val type: String? = null,
    @JsonName("id")
    val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioHouseIdLinked()
    }

    override fun isEmpty() = this == EMPTY
}
