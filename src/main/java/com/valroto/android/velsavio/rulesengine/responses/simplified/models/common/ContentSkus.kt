/*
 * Carries the SKU base IDs that Gson reads from the "baseIds" key.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class ContentSkus(
    @SerializedName("baseIds")
    var baseIds: List<String?>? = null  // List of base IDs of the SKU
) : EmptyStateInfo{
    /**
     * True only when baseIds is null; an empty list is not equal to null, so it counts as
     * non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = ContentSkus()
    }
}
