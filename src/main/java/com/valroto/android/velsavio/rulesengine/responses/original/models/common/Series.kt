package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Series(
    @c_2("@type") val type: String? = null,
    @c_2("@id") val _id: String? = null,
    @c_2("id") val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Series()
    }

    /**
     * True only when type, _id and id are all null.
     */
    override fun isEmpty() = this == EMPTY
}
