/*
 * Describes a paged collection read by Gson: the @id, @context and @type keys, the paging counts,
 * the submember list under "member" and a view object. isEmpty compares this object by value
 * against EMPTY, the instance with every field null.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.View
import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("@context")
    val context: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("callSign")
    val callSign: String? = null,
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("@populated")
    val populated: Boolean? = null,
    @SerializedName("member")
    val subMembers: List<SubMember>? = null,
    @SerializedName("view")
    val view: View? = null
) : EmptyStateInfo {
    /**
     * An empty subMembers list is not null, so it still makes this return false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Items()
    }
}
