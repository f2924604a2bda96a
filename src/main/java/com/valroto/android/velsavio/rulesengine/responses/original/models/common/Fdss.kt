/*
 * Gson model of an image entry with an id, a URL and a Long epoch timestamp that stays null, not
 * zero, when its key is absent.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Fdss(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("imageUrl")
    val imageUrl: String? = null,
    @field:SerializedName("imageLastModifyDateEpoch")
    val imageLastModifyDateEpoch: Long? = null,
) : EmptyStateInfo {

    /**
     * An imageLastModifyDateEpoch of 0 still makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
