/*
 * Gson maps the JSON id and @type keys onto nullable fields; @type is not a legal Kotlin name, so
 * SerializedName supplies it.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FavoritableItem(@field:SerializedName("id") val id: String? = null, @field:SerializedName("@type") val type: String? = null) :
    EmptyStateInfo {
    companion object {
        val EMPTY = FavoritableItem()
    }

    /**
     * Empty only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
