/*
 * Models a Gson-parsed panel collection with its paging counts and its Member entries under the
 * "member" key. Every field is optional.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Panels(
    @SerializedName("@context")
    val context: String? = null,
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,
    @SerializedName("member")
    val members: List<Member>? = null,
    @SerializedName("@populated")
    val populated: Boolean? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("@type")
    val type: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality checks all seven properties, so a single set field such as totalItems =
     * 0 makes this return false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Panels()
    }
}
