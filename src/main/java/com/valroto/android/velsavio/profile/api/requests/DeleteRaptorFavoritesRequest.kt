/*
 * Describes a delete of a single favorite by ID in a given environment, with optional headers and
 * a list of favorites. Callers either chain the Builder setters and call create(), or use
 * deleteRaptorFavoritesRequest, which applies a lambda to a fresh Builder and then creates the
 * request. Validation runs in the constructor's init and throws IllegalArgumentException when the
 * ID is null or empty, when no environment is set, or when the ID is combined with a non-empty
 * favorites list.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum
import com.valroto.android.velsavio.profile.api.responses.RaptorFavorites

private const val FAVORITE_ID_REQUIRED = "favoriteType must be set for a proper request to be formed."
private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
private const val MALFORMED_REQUEST_EXCEPTION =
    "Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites."

/**
 * Example: deleteRaptorFavoritesRequest { setFavoriteId("42"); setEnvironment(env) } returns a
 * request with an empty favorites list and empty headers.
 */
fun deleteRaptorFavoritesRequest(buildRequest: DeleteRaptorFavoritesRequest.Builder.() -> Unit): DeleteRaptorFavoritesRequest =
    DeleteRaptorFavoritesRequest.Builder().apply(buildRequest).create()

class DeleteRaptorFavoritesRequest private constructor(builder: Builder) {
    val favoriteId: String
    val headers: HashMap<String, String>
    val environment: Enum.Environment
    val favorites: List<RaptorFavorites>
    // Only the ID is printed, so environment, headers and list do not appear in this text.
    override fun toString(): String {
        return "DeleteRaptorFavoritesRequest" +
                " {, id='" + favoriteId + '\'' +
                '}'
    }

    class Builder {
        internal var favoriteId: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set
        internal var environment: Enum.Environment? = null
            private set
        internal var favorites: List<RaptorFavorites> = ArrayList()
            private set

        fun create(): DeleteRaptorFavoritesRequest {
            return DeleteRaptorFavoritesRequest(this)
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setFavorites(favorites: List<RaptorFavorites>): Builder {
            this.favorites = favorites
            return this
        }
    }

    init {
        // Null and empty IDs both become "" so that the single isEmpty check below rejects either
        // case.
        favoriteId = if (builder.favoriteId == null || builder.favoriteId!!.isEmpty()) "" else builder.favoriteId!!
        if (favoriteId.isEmpty()) {
            throw IllegalArgumentException(FAVORITE_ID_REQUIRED)
        }
        headers = builder.headers
        // The environment is checked only after the ID, so a request missing both reports the ID
        // message.
        environment = builder.environment
            ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
        // By this point the ID is already known to be non-empty, so any non-empty favorites list
        // makes this throw, and a created request always holds an empty list.
        if (builder.favoriteId != null && builder.favoriteId!!.isNotEmpty() && !builder.favorites.isEmpty()) {
            throw IllegalArgumentException(MALFORMED_REQUEST_EXCEPTION)
        }
        favorites = builder.favorites
    }
}
