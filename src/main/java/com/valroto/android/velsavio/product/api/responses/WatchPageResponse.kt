/*
 * Models a watch page response for Gson: a top-level status plus a Data block that carries page
 * metadata, its containers and one Entity. Every field is null when its JSON key is absent.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class WatchPageResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: Boolean? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = WatchPageResponse()
    }

    /**
     * Uses structural equality with EMPTY, so WatchPageResponse(status = false) is not empty,
     * while a response with none of its keys present is.
     */
    override fun isEmpty(): Boolean = this == EMPTY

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
        companion object {
            val EMPTY = Data()
        }

        override fun isEmpty(): Boolean = this == EMPTY
    }
}
