/*
 * Gson reads id, imageUrl and imageLastModifyDateEpoch from JSON into nullable Int and String
 * fields.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Fdss(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("imageUrl") val imageUrl: String? = null,
    @field:SerializedName("imageLastModifyDateEpoch") val imageLastModifyDateEpoch: Int? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Fdss()
    }

    /**
     * An id or imageLastModifyDateEpoch of 0 still makes this false; only all-null fields match
     * EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
