package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class GetBookmarksResponse(
    @c_2("title") val title: String? = null,
    @c_2("format") val format: String? = null,
    @c_2("offset") val offset: Int? = null,
    @c_2("totalCount") val totalCount: Int? = null,
    @c_2("list") var bookmarkDetails: List<CreateBookmarkResponse>? = null
) : EmptyStateInfo {

    /**
     * Compares current field values, including the mutable bookmarkDetails, against the shared
     * EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Shared instance, so assigning bookmarkDetails on it changes every later isEmpty check.
         */
        val EMPTY = GetBookmarksResponse()
    }
}
