/*
 * Holds the inputs for one watch-tracker fetch, collected through a fluent Builder whose setters
 * each store one value and return the same Builder so calls can chain. create() hands the Builder
 * to the private constructor, which copies the values out and requires a profile id. Unset header
 * and query maps become empty maps, and an unset limit becomes 12.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetWatchTrackerRequest private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException from create() when setProfileId was never called; every
     * other property has a fallback.
     */
    val profileId: String = builder.profileId ?: throw IllegalArgumentException("ProfileId is required!")
    val headers: Map<String, String> = builder.headers ?: emptyMap()
    val queryParameters: Map<String, String> = builder.queryParameters ?: emptyMap()
    /**
     * Read straight from the Builder, which already starts at DEFAULT_LIMIT, so no null fallback
     * is needed here.
     */
    val limit: Int = builder.limit
    /**
     * Stays null unless setBaseUrlOverride was called.
     */
    val baseUrlOverride: String? = builder.baseUrlOverride

    class Builder {
        internal var profileId: String? = null
            private set
        internal var headers: Map<String, String>? = null
            private set
        internal var queryParameters: Map<String, String>? = null
            private set
        /**
         * Not nullable, unlike its siblings: a fresh Builder yields 12, and any Int given to
         * setLimit, including zero or a negative value, is kept as is.
         */
        internal var limit: Int = DEFAULT_LIMIT
            private set
        internal var baseUrlOverride: String? = null
            private set

        fun setProfileId(profileId: String): Builder {
            this.profileId = profileId
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: Map<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun setLimit(limit: Int): Builder {
            this.limit = limit
            return this
        }

        fun setBaseUrlOverride(baseUrlOverride: String): Builder {
            this.baseUrlOverride = baseUrlOverride
            return this
        }

        fun create(): GetWatchTrackerRequest {
            return GetWatchTrackerRequest(this)
        }
    }

    companion object {
        private const val DEFAULT_LIMIT = 12
    }
}
