/*
 * Holds one scored entity entry read from JSON by Gson, with counts and percentages kept as
 * nullable Ints and created_at kept as a raw string.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RaptorFavorites(

    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("entity") val entity: String? = null,
    @SerializedName("interactionCount") val interactionCount: Int? = null,
    @SerializedName("interactionPercentage") val interactionPercentage: Int? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("scorePercentage") val scorePercentage: Int? = null

) : EmptyStateInfo {
    /**
     * True only when all six properties are null, because data class equality compares each one; a
     * score of 0 makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorFavorites()
    }
}
