package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class ContainerDetailResponse(
    @c_2("status") var status: Boolean? = null,
    @c_2("data") var data: Data? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = ContainerDetailResponse()
    }

    /**
     * Empty only when both status and data are null; a false status or an empty Data object counts
     * as non-empty.
     */
    override val isEmpty: Boolean get() = this == EMPTY

    /**
     * The var properties keep the EMPTY instances mutable, and changing one would change what
     * isEmpty matches.
     */
    data class Data(
        @c_2("container_id") var containerId: String? = null,
        @c_2("container_layout_type") var containerLayoutType: String? = null,
        @c_2("description") var description: String? = null,
        @c_2("items") var items: List<Entity>? = null,
        @c_2("platform") var platform: String? = null,
        @c_2("refresh") var refresh: Refresh? = null,
        @c_2("tenant") var tenant: String? = null,
        @c_2("title") var title: String? = null
    ) : EmptyStateInfo {

        companion object {
            val EMPTY = Data()
        }

        /**
         * A Data with an empty items list is not empty here, because an empty list is not equal to
         * null.
         */
        override val isEmpty: Boolean get() = this == EMPTY
    }

    /**
     * With every field null, as when both keys are absent, Refresh equals EMPTY.
     */
    data class Refresh(
        @c_2("max_age_ms") var maxAgeMs: Int? = null,
        @c_2("refresh_uri") var refreshUri: String? = null
    ) : EmptyStateInfo {

        companion object {
            val EMPTY = Refresh()
        }

        override val isEmpty: Boolean get() = this == EMPTY
    }
}
