package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * One page of the MVPD (TV provider) list, with its linked-data context, id and type.
 */
data class MvpdsResponse(

        @field:SerializedName("@context")
        val context: String? = null,

        @field:SerializedName("@id")
        val id: String? = null,

        @field:SerializedName("@type")
        val type: String? = null,

        @field:SerializedName("member")
        val mvpdItems: List<MvpdItem>? = null
) : EmptyStateInfo {

    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = MvpdsResponse()
    }
}
