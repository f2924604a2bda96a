package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonField

/**
 * Response for a detail page. All fields default to null, so a payload with none of them present
 * deserializes to a value equal to EMPTY.
 */
data class DetailPageResponse(
    @JsonField("data") val data: Data? = null,
    @JsonField("status") val status: Boolean? = null,
) : EmptyStateInfo {
    /**
     * Uses data class equality, so this is true only when every field is null; any single present
     * field, even false or an empty list, makes it non-empty.
     */
    override val isEmpty: Boolean get() = this == EMPTY

    companion object {
        val EMPTY = DetailPageResponse()
    }

    data class Data(
        @JsonField("containers") val containers: List<Container>? = null,
        @JsonField("description") val description: String? = null,
        @JsonField("entity") val entity: Entity? = null,
        @JsonField("page_id") val pageId: String? = null,
        @JsonField("page_type") val pageType: String? = null,
        @JsonField("platform") val platform: String? = null,
        @JsonField("tenant") val tenant: String? = null,
        @JsonField("title") val title: String? = null,
    ) : EmptyStateInfo {
        /**
         * True only when all eight fields are null; an empty containers list still counts as
         * non-empty.
         */
        override val isEmpty: Boolean get() = this == EMPTY


        companion object {
            val EMPTY = Data()
        }
    }
}
