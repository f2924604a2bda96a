package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class DeleteFavoritesResponse(
        @c_2("message") val message: String? = null,
        @c_2("statusCode") val statusCode: Long? = null
) : EmptyStateInfo {

    /**
     * Data-class equality is structural, so any response whose message and statusCode are both
     * null counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteFavoritesResponse()
    }
}
