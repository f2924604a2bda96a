/*
 * Describes an optional link target, a panel id plus a filter name, which Gson reads from the
 * annotated JSON keys.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioLink(
    @field:SerializedName("destinationPanelId") val destinationPanelId: String? = null,
    @field:SerializedName("destinationFilterName") val destinationFilterName: String? = null
) : EmptyStateInfo {
    /**
     * True only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = VelsaVioLink()
    }
}
