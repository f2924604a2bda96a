package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Fields default to null; absent keys leave them null.
 */
data class Fdss(
    @field:c_2("id")
    val id: String? = null,
    @field:c_2("imageUrl")
    val imageUrl: String? = null,
    @field:c_2("imageLastModifyDateEpoch")
    val imageLastModifyDateEpoch: Long? = null,
) : EmptyStateInfo {

    /**
     * True only when id, imageUrl and imageLastModifyDateEpoch are all null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
