package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class GetSportsFavoritesResponse(
    @c_2("favorites") val favorites: List<String>? = null,
    @c_2("implicitSuggestions") val implicitSuggestions: List<String>? = null,
    @c_2("implicitSuggestionsV2") val implicitSuggestionsV2: List<ImplicitSuggestionsV2>? = null,
    @c_2("predictionMeta") val predictionMeta: PredictionMeta? = null
) : EmptyStateInfo {
    data class PredictionMeta(
        @c_2("implicitSuggestions") val implicitSuggestions: ImplicitSuggestions? = null,
        @c_2("locationSuggestions") val locationSuggestions: LocationSuggestions? = null,
    ) : EmptyStateInfo {

        data class ImplicitSuggestions(
            @c_2("requestId") val requestId: String? = null,
            @c_2("sourceId") val sourceId: String? = null,
            @c_2("modelId") val modelId: String? = null,
            @c_2("resultSetId") val resultSetId: String? = null
        ) : EmptyStateInfo {
            override fun isEmpty(): Boolean = this == EMPTY

            companion object {
                val EMPTY = ImplicitSuggestions()
            }

        }

        /**
         * Not a data class, so == is reference identity: only the EMPTY instance reports empty,
         * and any other LocationSuggestions() does not.
         */
        class LocationSuggestions : EmptyStateInfo {
            override fun isEmpty(): Boolean = this == EMPTY

            companion object {
                val EMPTY = LocationSuggestions()
            }
        }

        /**
         * Empty only when both fields are null. A non-null but empty child still makes this
         * non-empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = PredictionMeta()
        }
    }

    data class ImplicitSuggestionsV2(
        @c_2("entity") val entity: String? = null,
        @c_2("score") val score: Int? = null,
        @c_2("interactionCount") val interactionCount: Int? = null,
        @c_2("interactionPercentage") val interactionPercentage: Int? = null,
        @c_2("scorePercentage") val scorePercentage: Int? = null,
    ) : EmptyStateInfo {
        /**
         * A score of 0 is not null, so it makes the entry non-empty.
         */
        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = ImplicitSuggestionsV2()
        }

    }


    /**
     * Data-class equality compares every constructor property, so this is empty only when all four
     * are null. An empty list is not null, so favorites = emptyList() counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == GetSportsFavoritesResponse.EMPTY
    }

    companion object {
        val EMPTY = GetSportsFavoritesResponse()
    }
}
