/*
 * Maps a favorites list into a GetFavoritesResponse through a stateless function object.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.profile.api.responses.Favorite
import com.valroto.android.velsavio.profile.api.responses.GetFavoritesResponse
import kotlin.jvm.functions.Function1

internal object FavoritesResponseMapper :
    Function1<List<Favorite>, GetFavoritesResponse> {
    override fun invoke(it: List<Favorite>): GetFavoritesResponse {
        // The list is passed on as given; nothing is filtered or reordered here.
        return GetFavoritesResponse(it)
    }
}
