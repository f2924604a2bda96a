package com.valroto.android.velsavio.profile.api.requests

/**
 * A class for representing the data structure and parameters for requesting access token
 */
class RefreshTokenRequest private constructor(builder: Builder) {
    /**
     * Refresh token.
     */
    val refreshToken: String
    /**
     * Shares the builder's HashMap instance rather than a copy, so edits to either are seen by
     * both.
     */
    val headers: HashMap<String, String>

    /**
     * Override of toString(), for printing the request to debug console.
     *
     * @return [String] for debug purpose
     */
    override fun toString(): String {
        return "RefreshTokenRequest {refreshToken='" + refreshToken + "'}"
    }

    init {
        // Unlike other requests here, a missing refresh token does not throw and becomes an empty
        // string.
        refreshToken = builder.refreshToken ?: ""
        headers = builder.headers
    }

    class Builder {
        fun setRefreshToken(refreshToken: String?): Builder {
            this.refreshToken = refreshToken
            return this
        }

        internal var refreshToken: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        /**
         * The given map is kept by reference; changes made to it after create() reach the built
         * request.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * Create [RefreshTokenRequest] from this builder
         */
        fun create(): RefreshTokenRequest {
            return RefreshTokenRequest(this)
        }
    }
}
