/*
 * Gson reads an id and a name from JSON into nullable String fields that default to null.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class InternationalRights(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = InternationalRights()
    }

    /**
     * True only when id and name are both null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
