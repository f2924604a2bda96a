package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class RequiredEntitlements(
    @field:c_2("vod")
    val vod: List<String>? = null,
    @field:c_2("live")
    val live: List<String>? = null,
) : EmptyStateInfo {
    /**
     * True only when both vod and live are null; empty lists count as present.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = RequiredEntitlements()
    }
}
