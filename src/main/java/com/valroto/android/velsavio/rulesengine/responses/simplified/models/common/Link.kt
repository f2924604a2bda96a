/*
 * Carries a link's destination panel and filter name from JSON, and counts as empty when both are
 * null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("destinationPanelId") val destinationPanelId: String? = null,
    @SerializedName("destinationFilterName") val destinationFilterName: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares both fields, so a link with only a filter name set is not
     * empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Link()
    }
}
