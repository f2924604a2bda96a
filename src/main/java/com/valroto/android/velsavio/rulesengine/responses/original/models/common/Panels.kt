package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class Panels(
    @c_2("@context")
    val context: String? = null,
    @c_2("@id")
    val id: String? = null,
    @c_2("itemsPerPage")
    val itemsPerPage: Int? = null,
    @c_2("member")
    val members: List<Member>? = null,
    @c_2("@populated")
    val populated: Boolean? = null,
    @c_2("totalItems")
    val totalItems: Int? = null,
    @c_2("@type")
    val type: String? = null
) : EmptyStateInfo {
    /**
     * Empty only when all seven fields are null; members = emptyList() or populated = false still
     * makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Panels()
    }
}
