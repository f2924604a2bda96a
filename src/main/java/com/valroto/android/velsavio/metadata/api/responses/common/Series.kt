/*
 * Gson model for a series reference whose emptiness is judged by structural equality with an
 * all-null instance.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Series(
    // Serialized under "@id", distinct from the plain "id" key below
    @SerializedName("@id")
    val _id: String? = null,

    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("id")
    val id: String? = null,
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // True only when "@id", "@type" and "id" all came back null.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Series()
    }
}
