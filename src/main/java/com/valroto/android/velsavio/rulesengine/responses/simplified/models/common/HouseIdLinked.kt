package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class HouseIdLinked(
    @c_2("@id")
    val _id: String? = null,
    @c_2("@type")
    val type: String? = null,
    @c_2("id")
    val id: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = HouseIdLinked()
    }

    /**
     * Data-class equality compares all three properties, so the object is empty only when _id,
     * type and id are all null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
