/*
 * Holds a Gson-deserialized up-next response whose fields all default to null, and counts as empty
 * only when it equals the all-null instance.
 */
package com.valroto.android.velsavio.metadata.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.metadata.api.responses.common.Member
import com.google.gson.annotations.SerializedName

data class PlayerUpNextResponse(
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("@context")
    val context: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("@populated")
    val populated: String? = null,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("member")
    val members: List<Member>? = null,
    @SerializedName("validFor")
    val validFor: Long? = null,
) : EmptyStateInfo {
    /**
     * Data class equality compares all eight properties, so a response with just totalItems = 0 is
     * not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PlayerUpNextResponse()
    }
}
