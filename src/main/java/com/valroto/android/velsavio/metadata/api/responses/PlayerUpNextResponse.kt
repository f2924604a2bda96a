package com.valroto.android.velsavio.metadata.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.metadata.api.responses.common.Member
import jk0.c_2

data class PlayerUpNextResponse(
    @c_2("@id")
    val id: String? = null,
    @c_2("@context")
    val context: String? = null,
    @c_2("@type")
    val type: String? = null,
    @c_2("@populated")
    val populated: String? = null,
    @c_2("itemsPerPage")
    val itemsPerPage: Int? = null,
    @c_2("totalItems")
    val totalItems: Int? = null,
    @c_2("member")
    val members: List<Member>? = null,
    @c_2("validFor")
    val validFor: Long? = null,
) : EmptyStateInfo {
    /**
     * Data class equality compares every field, so only a response whose eight fields are all null
     * counts as empty; a single populated field, even an empty member list, makes it non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PlayerUpNextResponse()
    }
}
