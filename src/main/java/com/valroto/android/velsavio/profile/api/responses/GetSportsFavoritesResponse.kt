/*
 * Models a Gson-deserialized sports-favorites response: favorite and suggestion lists, scored V2
 * suggestions and prediction metadata. Each type implements EmptyStateInfo by comparing itself
 * with a shared all-default EMPTY instance. For the data classes this means an object is empty
 * only when every property equals its default, with nested objects checked through their own
 * equals.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class GetSportsFavoritesResponse(
    @SerializedName("favorites") val favorites: List<String>? = null,
    @SerializedName("implicitSuggestions") val implicitSuggestions: List<String>? = null,
    @SerializedName("implicitSuggestionsV2") val implicitSuggestionsV2: List<ImplicitSuggestionsV2>? = null,
    @SerializedName("predictionMeta") val predictionMeta: PredictionMeta? = null
) : EmptyStateInfo {
    data class PredictionMeta(
        @SerializedName("implicitSuggestions") val implicitSuggestions: ImplicitSuggestions? = null,
        @SerializedName("locationSuggestions") val locationSuggestions: LocationSuggestions? = null,
    ) : EmptyStateInfo {

        data class ImplicitSuggestions(
            @SerializedName("requestId") val requestId: String? = null,
            @SerializedName("sourceId") val sourceId: String? = null,
            @SerializedName("modelId") val modelId: String? = null,
            @SerializedName("resultSetId") val resultSetId: String? = null
        ) : EmptyStateInfo {
            override fun isEmpty(): Boolean = this == EMPTY

            companion object {
                val EMPTY = ImplicitSuggestions()
            }

        }

        /**
         * This type declares no properties and is not a data class, so == falls back to identity.
         * Only the EMPTY instance itself reports empty, while any other LocationSuggestions
         * instance does not.
         */
        class LocationSuggestions : EmptyStateInfo {
            override fun isEmpty(): Boolean = this == EMPTY

            companion object {
                val EMPTY = LocationSuggestions()
            }
        }

        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = PredictionMeta()
        }
    }

    data class ImplicitSuggestionsV2(
        @SerializedName("entity") val entity: String? = null,
        @SerializedName("score") val score: Int? = null,
        @SerializedName("interactionCount") val interactionCount: Int? = null,
        @SerializedName("interactionPercentage") val interactionPercentage: Int? = null,
        @SerializedName("scorePercentage") val scorePercentage: Int? = null,
    ) : EmptyStateInfo {
        override fun isEmpty(): Boolean = this == EMPTY

        companion object {
            val EMPTY = ImplicitSuggestionsV2()
        }

    }


    /**
     * Data-class equality compares lists by content, so a response whose favorites is emptyList()
     * is not empty, because [] differs from the null default.
     */
    override fun isEmpty(): Boolean {
        return this == GetSportsFavoritesResponse.EMPTY
    }

    companion object {
        val EMPTY = GetSportsFavoritesResponse()
    }
}
