/*
 * Holds the environment and headers of a favorites request, produced by Builder.create() after the
 * setters run. The constructor takes both values from the Builder and fails when no environment
 * was set.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

class GetRaptorFavoritesRequest private constructor(builder: Builder) {

    val headers = builder.headers
    val environment: Enum.Environment = builder.environment ?: throw IllegalArgumentException("Environment must be set for a proper request to be formed.")

    class Builder {

        // Empty by default, so a request built without setHeaders still has a non-null map.
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var environment: Enum.Environment? = null
            private set

        fun setHeaders(headers: HashMap<String, String>): Builder = apply { this.headers = headers }
        fun setEnvironment(environment: Enum.Environment): Builder = this.apply { this.environment = environment }

        fun create(): GetRaptorFavoritesRequest = GetRaptorFavoritesRequest(this)
    }
}
