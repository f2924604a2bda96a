/*
 * Maps the vod and live entitlement lists from JSON, leaving each null when its key is missing.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class RequiredEntitlements(
    @field:SerializedName("vod")
    val vod: List<String>? = null,
    @field:SerializedName("live")
    val live: List<String>? = null,
) : EmptyStateInfo {
    /**
     * Returns true only when both lists are null. For example, live = emptyList() counts as
     * non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = RequiredEntitlements()
    }
}
