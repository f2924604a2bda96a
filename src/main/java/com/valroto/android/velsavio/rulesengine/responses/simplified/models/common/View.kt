package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * All five fields default to null, and isEmpty relies on that default instance as its reference
 * value.
 */
internal data class View(
    @c_2("@id")
    var id: String? = null,
    @c_2("@type")
    var type: String? = null,
    @c_2("first")
    var first: String? = null,
    @c_2("next")
    var next: String? = null,
    @c_2("last")
    var last: String? = null
): EmptyStateInfo {

    /**
     * True only when id, type, first, next and last are all null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = View()
    }
}
