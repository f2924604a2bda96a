/*
 * Pairs an optional numeric type with a description, both read by Gson; the object counts as empty
 * only when both of them are null.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("description")
    val description: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Channel()
    }
}
