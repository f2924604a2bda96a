/*
 * Maps the JSON "teams" and "leagues" arrays, either of which may be null; the response counts as
 * empty only when both are null.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class GetRaptorPopularSuggestionsResponse(
    @SerializedName("teams") val teams: List<RaptorFavorite>? = null,
    @SerializedName("leagues") val leagues: List<RaptorFavorite>? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = GetRaptorPopularSuggestionsResponse()
    }

    /**
     * An empty but non-null list does not match EMPTY, so it counts as non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
