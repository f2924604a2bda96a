/*
 * Models a search result as nested Gson-mapped classes: a response holds one Data block, whose
 * items are categories that each hold a list of Entity. Every field is nullable and defaults to
 * null, so a JSON key that is absent stays null.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("data") val data: Data? = null
): EmptyStateInfo {
    companion object {
        /**
         * isEmpty compares against this instance, and because this is a data class, any instance
         * whose fields are all null equals it.
         */
        val EMPTY = SearchResponse()
    }

    /**
     * Checks only this level, so SearchResponse(data = Data()) is not empty even though its Data
     * is.
     */
    override fun isEmpty() = this == EMPTY

    data class Data(
        @SerializedName("container_id") val containerId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("container_layout_type") val containerLayoutType: String? = null,
        @SerializedName("platform") val platform: String? = null,
        @SerializedName("tenant") val tenant: String? = null,
        @SerializedName("items") val items: List<Item>? = null,
        
    ) : EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        override fun isEmpty() = this == EMPTY

        data class Item(
            @SerializedName("category_id") val categoryId: String? = null,
            @SerializedName("type") val type: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("items") val items: List<Entity>? = null
        ) : EmptyStateInfo {
            companion object {
                val EMPTY = Item()
            }

            override fun isEmpty() = this == EMPTY
        }
    }
}
