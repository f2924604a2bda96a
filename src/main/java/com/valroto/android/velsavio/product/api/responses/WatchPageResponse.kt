package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * All fields default to null, so a bare response equals EMPTY.
 */
data class WatchPageResponse(
    @c_2("data") val data: Data? = null,
    @c_2("status") val status: Boolean? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = WatchPageResponse()
    }

    /**
     * Structural equality: a response with only status set, or with empty data, is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    data class Data(
        @c_2("containers") val containers: List<Container>? = null,
        @c_2("description") val description: String? = null,
        @c_2("entity") val entity: Entity? = null,
        @c_2("page_id") val pageId: String? = null,
        @c_2("page_type") val pageType: String? = null,
        @c_2("platform") val platform: String? = null,
        @c_2("tenant") val tenant: String? = null,
        @c_2("title") val title: String? = null,
    ) : EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        /**
         * An empty containers list is not null, so such a page does not count as empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }
}
