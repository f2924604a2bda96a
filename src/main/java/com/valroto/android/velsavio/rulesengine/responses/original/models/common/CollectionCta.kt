/*
 * Models a call-to-action read from JSON through Gson, where any field may be absent and stay
 * null.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CollectionCta(
    @SerializedName("destinationPanelID")
    val destinationPanelId: String? = null,
    @SerializedName("destinationFilterName")
    val destinationFilterName: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("url")
    val url: Any? = null,
) : EmptyStateInfo {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CollectionCta()
    }
}
