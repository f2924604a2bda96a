/*
 * Maps the "@type" and "id" JSON keys into a type and id pair; isEmpty holds only while both
 * values are null.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioFavoritableItem(
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioFavoritableItem()
    }

    override fun isEmpty() = this == EMPTY
}
