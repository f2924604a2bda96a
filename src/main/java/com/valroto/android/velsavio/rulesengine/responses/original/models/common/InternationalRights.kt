/*
 * Holds an optional id and name pair read by Gson. As a data class it compares by value, so
 * isEmpty is true when both fields are null.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class InternationalRights(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) :EmptyStateInfo{
    override fun isEmpty(): Boolean {
        return this == EMPTY

    }
    companion object {
        val EMPTY = InternationalRights()
    }
}
