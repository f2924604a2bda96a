/*
 * Builds a favorites request that either targets one favorite by id or type or carries a list of
 * Favorites, never both at once. The Builder gathers the values and create() runs the constructor.
 * Its init block enforces that rule, then replaces a null id or type with an empty string so the
 * request exposes non-null values.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.Favorites

class FavoritesRequest private constructor(builder: Builder) {
    @get:JvmName("getFavorites")
    val favorites: List<Favorites>
    @get:JvmName("getFavoriteType")
    val favoriteType: String
    @get:JvmName("getFavoriteId")
    val favoriteId: String
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>

    init {
        val s = builder.favoriteType
        // Trace: id "42" with an empty list passes; id "42" plus a one-item list throws. An
        // empty-string type or id counts as unset, so "" together with a list passes.
        if (((s != null && s.isNotEmpty()) || builder.favoriteId?.isNotEmpty() == true) && builder.favorites.isNotEmpty()) {
            throw IllegalArgumentException("Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites.")
        }
        favorites = builder.favorites
        // A type that was never set reaches the request as an empty string.
        favoriteType = builder.favoriteType ?: ""
        favoriteId = builder.favoriteId ?: ""
        headers = builder.headers
    }

    /**
     * The favorites list and headers are left out of the text form.
     */
    override fun toString(): String {
        return "FavoritesRequest {" +
                "favoriteType='" + favoriteType + '\''.toString() +
                ", favoriteId='" + favoriteId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        /**
         * Defaults to an empty list, so the isNotEmpty check in init never meets null.
         */
        internal var favorites: List<Favorites> = ArrayList()
            private set
        internal var favoriteType: String? = null
            private set
        internal var favoriteId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun create(): FavoritesRequest {
            return FavoritesRequest(this)
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setFavoriteType(favoriteType: String): Builder {
            this.favoriteType = favoriteType
            return this
        }

        fun setFavorites(favorites: List<Favorites>): Builder {
            this.favorites = favorites
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
    }
}
