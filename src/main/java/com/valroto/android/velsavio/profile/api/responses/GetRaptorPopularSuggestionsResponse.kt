package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class GetRaptorPopularSuggestionsResponse(
    @c_2("teams") val teams: List<RaptorFavorite>? = null,
    @c_2("leagues") val leagues: List<RaptorFavorite>? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = GetRaptorPopularSuggestionsResponse()
    }

    /**
     * Both lists null counts as empty, but an empty list is not equal to null, so empty lists make
     * this non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
