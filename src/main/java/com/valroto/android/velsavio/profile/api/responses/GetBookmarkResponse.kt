/*
 * Gson-mapped paged bookmark listing whose JSON list array is bound to bookmarkDetails as
 * CreateBookmarkResponse entries.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

public data class GetBookmarkResponse(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("offset")
    val offset: Int? = null,

    @SerializedName("totalCount")
    val totalCount: Int? = null,

    @SerializedName("list")
    val bookmarkDetails: List<CreateBookmarkResponse>? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Empty only when every field is null: a response with totalCount 0 or an empty
        // bookmarkDetails list is not equal to EMPTY and reports non-empty.
        return this == EMPTY
    }

    public companion object {
        /**
         * An empty instance of [GetBookmarkResponse]
         */
        public val EMPTY = GetBookmarkResponse()
    }
}
