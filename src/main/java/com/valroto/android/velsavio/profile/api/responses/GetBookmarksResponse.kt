/*
 * Holds a bookmark listing with title, format, offset, totalCount and CreateBookmarkResponse
 * items.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class GetBookmarksResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("list") var bookmarkDetails: List<CreateBookmarkResponse>? = null
) : EmptyStateInfo {

    /**
     * bookmarkDetails is a var, so this reflects the list currently assigned; an empty list is not
     * null, so list [] is not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetBookmarksResponse()
    }
}
