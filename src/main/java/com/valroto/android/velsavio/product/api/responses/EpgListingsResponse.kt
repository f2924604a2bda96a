/*
 * Maps an EPG listings reply holding a page of Entity items and a total count, where each level is
 * empty only when it equals its all-null default.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class EpgListingsResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("data") val data: Data? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = EpgListingsResponse()
    }

    data class Data(
        @SerializedName("items") val items: List<Entity>? = null,
        @SerializedName("total") val total: Int? = null
    ) : EmptyStateInfo {

        /**
         * A total of 0 is not null, so Data(total = 0) is not empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = Data()
        }
    }
}
