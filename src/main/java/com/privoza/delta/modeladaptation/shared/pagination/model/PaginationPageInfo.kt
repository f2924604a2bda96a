/*
 * Holds pagination references as nullable strings, all defaulting to null, with one shared
 * all-null instance.
 */
package com.privoza.delta.modeladaptation.shared.pagination.model

data class PaginationPageInfo(
    val refId: String? = null,
    val refType: String? = null,
    val firstPage: String? = null,
    val nextPage: String? = null,
    val lastPage: String? = null
) {
    companion object {
        /**
         * empty() returns this same instance on every call; as a data class it still equals any
         * freshly built all-null value.
         */
        private val empty = PaginationPageInfo()

        @JvmStatic
        fun empty(): PaginationPageInfo = empty
    }
}
