package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.View
import jk0.c_2

/**
 * Every field defaults to null, so Items() equals EMPTY and stands for an absent object.
 */
data class Items(
    @c_2("@id")
    val id: String? = null,
    @c_2("@context")
    val context: String? = null,
    @c_2("@type")
    val type: String? = null,
    @c_2("callSign")
    val callSign: String? = null,
    @c_2("itemsPerPage")
    val itemsPerPage: Int? = null,
    @c_2("totalItems")
    val totalItems: Int? = null,
    @c_2("@populated")
    val populated: Boolean? = null,
    @c_2("member")
    val subMembers: List<SubMember>? = null,
    @c_2("view")
    val view: View? = null
) : EmptyStateInfo {
    /**
     * Data-class equality covers every constructor field, so any non-null value makes this false;
     * an empty subMembers list is not null and also counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Items()
    }
}
