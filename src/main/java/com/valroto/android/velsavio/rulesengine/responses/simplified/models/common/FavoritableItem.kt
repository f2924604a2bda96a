package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class FavoritableItem(
    @c_2("@type")
    val type: String? = null,

    @c_2("id")
    val id: String? = null
) : EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FavoritableItem()
    }
}
