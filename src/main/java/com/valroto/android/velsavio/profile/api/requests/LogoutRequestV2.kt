/*
 * Carries a logout call: a refresh token plus header and query parameter maps, collected by the
 * builder and copied by create through the private constructor. The refresh token is required,
 * while both maps default to empty and are kept by reference.
 */
package com.valroto.android.velsavio.profile.api.requests

import java.util.HashMap

/**
 * Basic Logout request.
 *
 */
class LogoutRequestV2 private constructor(builder: Builder) {
    val refreshToken: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // Passing null to setRefreshToken counts as unset, so create then throws
        // IllegalArgumentException.
        this.refreshToken = builder.refreshToken
                ?: throw IllegalArgumentException("refreshToken must be set for a proper request to be formed.")
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    /**
     * Only the refresh token is printed; headers and query parameters are left out.
     */
    override fun toString(): String {
        return "LogoutRequestV2 {" +
                "refreshToken='" + this.refreshToken + '\''.toString() +
                '}'.toString()
    }

    open class Builder {
        internal var refreshToken: String? = null
            private set
        internal var headers = HashMap<String, String>()
            private set
        internal var queryParameters = HashMap<String, String>()
            private set

        fun setRefreshToken(refreshToken: String?): Builder {
            this.refreshToken = refreshToken
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): LogoutRequestV2 {
            return LogoutRequestV2(this)
        }
    }
}
