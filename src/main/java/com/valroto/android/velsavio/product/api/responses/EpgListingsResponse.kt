package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonField

data class EpgListingsResponse(
    @JsonField("status") val status: Boolean? = null,
    @JsonField("data") val data: Data? = null
) : EmptyStateInfo {

    /**
     * True only when both fields are null; a status of false alone makes the response non-empty.
     */
    override val isEmpty: Boolean get() = this == EMPTY

    companion object {
        val EMPTY = EpgListingsResponse()
    }

    data class Data(
        @JsonField("items") val items: List<Entity>? = null,
        @JsonField("total") val total: Int? = null
    ) : EmptyStateInfo {

        /**
         * An empty items list or a total of zero is not null, so either makes this non-empty.
         */
        override val isEmpty: Boolean get() = this == EMPTY

        companion object {
            val EMPTY = Data()
        }
    }
}
