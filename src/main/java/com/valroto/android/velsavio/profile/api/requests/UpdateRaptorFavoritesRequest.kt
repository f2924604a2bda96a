/*
 * Assembles an environment, a favorites list and headers for updating Raptor favorites. Callers
 * use the Builder directly or the updateRaptorFavoritesRequest DSL function, which applies a
 * lambda to a new Builder and calls create(). Unlike the preferences request, the environment has
 * no default, so create() throws IllegalArgumentException if setEnvironment was never called.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
private const val FAVORITE_REQUIRED = "Raptor Favorites is required!"

/**
 * Parameter request class for updating Raptor favorites.
 */

class UpdateRaptorFavoritesRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>
    val environment: Enum.Environment
    val favorites: List<String>

    init {
        headers = builder.headers
        environment = builder.environment ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
        favorites = requireNotNull(builder.favorites) { FAVORITE_REQUIRED }
    }

    class Builder {
        internal var environment: Enum.Environment? = null
        /**
         * Favorites default to an empty list, so a request with no favorites still builds.
         */
        internal var favorites: List<String> = listOf()
        internal var headers: HashMap<String, String> = HashMap()

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setFavorites(favorites: List<String>): Builder {
            this.favorites = favorites
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * @return [UpdateRaptorFavoritesRequest] based on the parameters set for this [Builder]
         */
        fun create(): UpdateRaptorFavoritesRequest {
            return UpdateRaptorFavoritesRequest(this)
        }
    }

}

/**
 * Example: updateRaptorFavoritesRequest { setEnvironment(Enum.Environment.PRODUCTION);
 * setFavorites(listOf("a")) } returns a request holding that list and empty headers.
 */
fun updateRaptorFavoritesRequest(buildRequest: UpdateRaptorFavoritesRequest.Builder.() -> Unit): UpdateRaptorFavoritesRequest {
    return UpdateRaptorFavoritesRequest.Builder().apply(buildRequest).create()
}
