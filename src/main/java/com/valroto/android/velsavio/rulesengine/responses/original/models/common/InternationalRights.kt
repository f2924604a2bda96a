package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class InternationalRights(
    @c_2("id")
    val id: Int? = null,
    @c_2("name")
    val name: String? = null
) :EmptyStateInfo{
    /**
     * Structural data-class equality: empty only when both id and name are null.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY

    }
    companion object {
        val EMPTY = InternationalRights()
    }
}
