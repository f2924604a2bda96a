/*
 * Describes a delete of consolidated favorites, either one favorite named by type and ID or a list
 * of favorites, plus an order value and headers. The Builder only stores values, and all
 * validation happens in the constructor's init when create() is called. Mixing the two forms, or
 * giving only one of type and ID, throws IllegalArgumentException. A null type or ID is stored as
 * an empty string.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.ConsolidatedFavorites

class DeleteConsolidatedFavoritesRequest private constructor(builder: Builder) {
    val favorites: List<ConsolidatedFavorites>
    val favoriteOrder: Int
    val favoriteType: String
    val favoriteId: String
    val headers: HashMap<String, String>

    init {
        // A null or empty type both become "", so the checks below only need to test for
        // emptiness.
        favoriteType =
            if (builder.favoriteType == null || builder.favoriteType!!.isEmpty()) "" else builder.favoriteType!!
        // A single favorite (type/id) and a list of favorites cannot be combined in one request.
        if (!(favoriteType.length <= 0 && (builder.favoriteId == null || builder.favoriteId!!.length <= 0))) {
            if (!builder.favorites.isEmpty()) throw IllegalArgumentException(
                "Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites."
            )
        }
        favorites = builder.favorites
        favoriteOrder = builder.favoriteOrder
        // With no list, an ID without a type is rejected. For example, ID "42" with type unset
        // throws.
        if (builder.favorites.isEmpty() &&
            (if (builder.favoriteId == null) "" else builder.favoriteId)!!.isNotEmpty() && (if (builder.favoriteType == null) "" else builder.favoriteType)!!.isEmpty()
        ) {
            throw IllegalArgumentException("favoriteType must be set for a proper request to be formed e.g.series, ect.")
        }
        // With no list, a type without an ID is rejected. For example, type "series" with ID ""
        // throws. Leaving type, ID and list all empty passes every check.
        if (builder.favorites.isEmpty() &&
            (if (builder.favoriteType == null) "" else builder.favoriteType)!!.isNotEmpty() && (if (builder.favoriteId == null) "" else builder.favoriteId)!!.isEmpty()
        ) {
            throw IllegalArgumentException("favoriteType must be set for a proper request to be formed.")
        }
        favoriteId = builder.favoriteId ?: ""
        headers = builder.headers
    }

    /**
     * Headers are not included in this text.
     */
    override fun toString(): String {
        return ("DeleteConsolidatedFavoritesRequest {" +
                "favorites='" + favorites + '\'' +
                ", favoriteOrder='" + favoriteOrder + '\'' +
                ", favoriteType='" + favoriteType + '\'' +
                ", favoriteId='" + favoriteId + '\'' +
                '}')
    }

    class Builder {
        internal var favorites: List<ConsolidatedFavorites> = ArrayList()
            private set
        /**
         * Defaults to 0 and is never validated.
         */
        internal var favoriteOrder = 0
            private set
        internal var favoriteType: String? = null
            private set
        internal var favoriteId: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun create(): DeleteConsolidatedFavoritesRequest {
            return DeleteConsolidatedFavoritesRequest(this)
        }

        fun setFavorites(favorites: List<ConsolidatedFavorites>): Builder {
            this.favorites = favorites
            return this
        }

        fun setFavoriteOrder(favoriteOrder: Int): Builder {
            this.favoriteOrder = favoriteOrder
            return this
        }

        fun setFavoriteType(favoriteType: String): Builder {
            this.favoriteType = favoriteType
            return this
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
    }
}
