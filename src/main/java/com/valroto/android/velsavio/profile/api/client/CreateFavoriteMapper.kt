/*
 * Provides a singleton mapper that wraps a list of favorite details into a
 * CreateFavoritesResponse, passing the list as given, including an empty one.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.FavoriteDetails

internal object CreateFavoriteMapper :
    (List<FavoriteDetails>) -> CreateFavoritesResponse {
    override operator fun invoke(it: List<FavoriteDetails>): CreateFavoritesResponse {
        return CreateFavoritesResponse(it)
    }
}
