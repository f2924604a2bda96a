/*
 * Carries a list of sports favorites and optional headers for an update call. A chained Builder
 * stages the values, and create() passes it to the private constructor. Headers fall back to an
 * empty map, while a missing favorites list makes create() throw IllegalArgumentException.
 */
package com.valroto.android.velsavio.profile.api.requests

class UpdateSportsFavoritesRequest private constructor(builder: Builder) {

    val headers: Map<String, String>
    val favorites: List<String>

    init {
        headers = builder.getHeaders() ?: emptyMap()
        // An empty list is accepted; only a list that was never set fails.
        favorites = builder.getFavorites() ?: throw IllegalArgumentException("Favorites is required!")
    }

    class Builder {

        private var headersValue: Map<String, String>? = null
        private var favoritesValue: List<String>? = null

        fun setHeaders(headers: Map<String, String>) = apply { headersValue = headers}

        fun setFavorites(favorites: List<String>) = apply { favoritesValue = favorites}

        internal fun getHeaders(): Map<String, String>? = headersValue

        internal fun getFavorites(): List<String>? = favoritesValue

        fun create(): UpdateSportsFavoritesRequest = UpdateSportsFavoritesRequest(this)

    }

}
