package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class VelsaVioChannel(
    @c_2("type") val type: Int? = null,
    @c_2("description") val description: String? = null
) : EmptyStateInfo {

    /**
     * Structural equality, so this is true only when both type and description are null.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioChannel()
    }


}
