/*
 * Models a detail page reply for Gson as nullable fields, with a nested Data block holding
 * containers, an entity and page metadata, each level checking emptiness against an all-null
 * default.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class DetailPageResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: Boolean? = null,
) : EmptyStateInfo {
    /**
     * Data-class equality makes this true only when status and data are both null, so status =
     * false alone is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DetailPageResponse()
    }

    data class Data(
        @SerializedName("containers") val containers: List<Container>? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("entity") val entity: Entity? = null,
        @SerializedName("page_id") val pageId: String? = null,
        @SerializedName("page_type") val pageType: String? = null,
        @SerializedName("platform") val platform: String? = null,
        @SerializedName("tenant") val tenant: String? = null,
        @SerializedName("title") val title: String? = null,
    ) : EmptyStateInfo {
        /**
         * An empty list is not null, so Data(containers = emptyList()) does not count as empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY


        companion object {
            val EMPTY = Data()
        }
    }
}
