/*
 * Holds the message and status code Gson reads from a favorites delete reply.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class DeleteFavoritesResponse(
        @SerializedName("message") val message: String? = null,
        @SerializedName("statusCode") val statusCode: Long? = null
) : EmptyStateInfo {

    /**
     * Data-class equality makes this empty only when both fields are null; a statusCode of 0 still
     * counts as content.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteFavoritesResponse()
    }
}
