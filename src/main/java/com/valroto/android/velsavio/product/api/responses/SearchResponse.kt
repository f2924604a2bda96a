package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Every field defaults to null, so a response with no recognised fields parses to a value equal to
 * EMPTY.
 */
data class SearchResponse(
    @c_2("status") val status: Boolean? = null,
    @c_2("data") val data: Data? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = SearchResponse()
    }

    /**
     * Data class equality compares all fields, so a response with only status set is not empty,
     * and an empty data object still makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY

    data class Data(
        @c_2("container_id") val containerId: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("description") val description: String? = null,
        @c_2("container_layout_type") val containerLayoutType: String? = null,
        @c_2("platform") val platform: String? = null,
        @c_2("tenant") val tenant: String? = null,
        @c_2("items") val items: List<Item>? = null,
        
    ) : EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        /**
         * An empty items list differs from null items, so such a container is not treated as
         * empty.
         */
        override fun isEmpty() = this == EMPTY

        data class Item(
            @c_2("category_id") val categoryId: String? = null,
            @c_2("type") val type: String? = null,
            @c_2("title") val title: String? = null,
            @c_2("items") val items: List<Entity>? = null
        ) : EmptyStateInfo {
            companion object {
                val EMPTY = Item()
            }

            /**
             * Checks only this item's own fields; nested entities are not inspected.
             */
            override fun isEmpty() = this == EMPTY
        }
    }
}
