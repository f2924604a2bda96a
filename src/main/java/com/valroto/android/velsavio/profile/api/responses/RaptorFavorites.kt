package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonField

/**
 * All fields are nullable with null defaults; missing keys decode to null rather than failing.
 */
data class RaptorFavorites(

    @JsonField("created_at") val createdAt: String? = null,
    @JsonField("entity") val entity: String? = null,
    @JsonField("interactionCount") val interactionCount: Int? = null,
    @JsonField("interactionPercentage") val interactionPercentage: Int? = null,
    @JsonField("score") val score: Int? = null,
    @JsonField("scorePercentage") val scorePercentage: Int? = null

) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Structural equality with EMPTY: true only when every field is null, while a zero count
        // or score still counts as non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorFavorites()
    }
}
