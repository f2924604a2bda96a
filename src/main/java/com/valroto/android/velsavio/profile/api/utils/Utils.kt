/*
 * Converts between separate favorite type and id values and the compound "type:id" ids used in
 * consolidated favorites DTOs. The format overloads build request payloads from the
 * FORMATTED_FAVORITE_ID template, construct splits compound ids in a response back into type and
 * id, and isEqual matches a compound id against a bare content id.
 */
package com.valroto.android.velsavio.profile.api.utils

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoriteDetails
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse

/**
 * Utility class to hold various helper methods
 */
internal object Utils {

    /**
     * Joins params with commas, e.g. ["a", "b"] gives "a,b"; an empty list gives "".
     */
    fun appendRequestParameters(params: List<String>): String =
        buildString {
            for (param in params) {
                append(param)
                append(",")
            }
            // Removes the comma after the last element; the emptiness check avoids deleting from
            // an empty builder.
            if (this.isNotEmpty()) this.deleteCharAt(this.lastIndex)
        }

    /**
     * Mutates the given response and returns that same instance, rebuilding each entry with type
     * and id taken from its compound id where it has one.
     */
    fun construct(response: ConsolidatedFavoritesResponse): ConsolidatedFavoritesResponse {
        val favoritesList = mutableListOf<ConsolidatedFavoriteDetails>()
        response.consolidatedFavorites.forEachIndexed { i, _ ->
            var type = ""
            var id = ""
            try {
                // "movie:42" yields type "movie" and id "42", and "a:b:c" keeps only "a" and "b";
                // without a colon the entry's own fields are used, with null becoming "".
                if (response.consolidatedFavorites[i].favoriteId.orEmpty().contains(":")) {
                    response.consolidatedFavorites[i].favoriteId.orEmpty().split(":").let {
                        type = it[0]
                        id = it[1]
                    }
                } else {
                    type = response.consolidatedFavorites[i].favoriteType.orEmpty()
                    id = response.consolidatedFavorites[i].favoriteId.orEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, e.message, e)
            }
            favoritesList.add(
                ConsolidatedFavoriteDetails(
                    favoriteType = type,
                    favoriteId = id,
                    order = response.consolidatedFavorites[i].order,
                    domains = response.consolidatedFavorites[i].domains
                )
            )
        }
        // Order and domains are copied unchanged, so only type and id can differ from the original
        // entries.
        response.consolidatedFavorites = favoritesList
        return response
    }

    /**
     * An empty favorites list means one favorite described by the request's own fields; otherwise
     * one DTO is built per item.
     */
    fun format(favoritesRequest: CreateConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        val payload: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
        if (favoritesRequest.favorites.isEmpty()) {
            payload.add(
                ConsolidatedFavoritesDto(
                    favoriteOrder = favoritesRequest.favoriteOrder,
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId)
                )
            )
        } else {
            // A null item order falls back to its list position, so the third such item gets 2;
            // null type or id become "", giving e.g. ":7".
            favoritesRequest.favorites.forEachIndexed { pos, item ->
                payload.add(
                    ConsolidatedFavoritesDto(
                        item.favoriteOrder ?: pos,
                        FORMATTED_FAVORITE_ID
                            .replace(PLACEHOLDER_FAVORITE_TYPE, item.favoriteType.orEmpty())
                            .replace(PLACEHOLDER_FAVORITE_ID, item.favoriteId.orEmpty())
                    )
                )
            }
        }
        return payload
    }

    /**
     * ("42", "movie:42") is true via the part after the first colon; without a colon the whole
     * favoriteId is compared, so null never matches.
     */
    fun isEqual(contentId: String, favoriteId: String? = null): Boolean {
        try {
            if (favoriteId.orEmpty().split(":").size > 1) {
                return favoriteId.orEmpty().split(":")[1] == contentId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }

        return favoriteId == contentId
    }

    /**
     * Same shape as the create overload, but the DTOs carry no order.
     */
    fun format(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        val payload: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
        if (favoritesRequest.favorites.isEmpty()) {
            payload.add(
                ConsolidatedFavoritesDto(
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId)
                )
            )
        } else {
            favoritesRequest.favorites.forEach { item ->
                payload.add(
                    ConsolidatedFavoritesDto(
                        favoriteId = FORMATTED_FAVORITE_ID
                            .replace(PLACEHOLDER_FAVORITE_TYPE, item.favoriteType.orEmpty())
                            .replace(PLACEHOLDER_FAVORITE_ID, item.favoriteId.orEmpty())
                    )
                )
            }
        }
        return payload
    }
}
