/*
 * Wraps one Entity and a status flag for Gson, and counts as empty only when both fields are null,
 * as checked against EMPTY.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class EntityResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("data") val data: Entity? = null,
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY


    companion object {
        val EMPTY = EntityResponse()
    }
}
