/*
 * Identifies a favoritable item by an id and a type string read from the "@type" JSON key; it is
 * empty only when both are null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class FavoritableItem(
    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FavoritableItem()
    }
}
