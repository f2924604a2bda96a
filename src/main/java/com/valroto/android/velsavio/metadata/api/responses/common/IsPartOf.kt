/*
 * Gson maps the JSON @id key onto a single nullable id; isEmpty is true only when that id is null.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class IsPartOf(@field:SerializedName("@id") val id: String? = null) : EmptyStateInfo {
    companion object {
        val EMPTY = IsPartOf()
    }

    override fun isEmpty(): Boolean = this == EMPTY
}
