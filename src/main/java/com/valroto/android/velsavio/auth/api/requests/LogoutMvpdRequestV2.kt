/*
 * Wraps the refresh token and optional header and query maps for a logout call, created through a
 * fluent Builder. create() hands the builder to the private constructor, whose init block throws
 * IllegalArgumentException if setRefreshToken was never called. This happens because the backing
 * field starts as null, even though the setter accepts only non-null strings.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class LogoutMvpdRequestV2 private constructor(builder: Builder) {
    val refreshToken: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        this.refreshToken = builder.refreshToken ?: throw IllegalArgumentException("refreshToken must be set for a proper request to be formed.")
        // Headers and query parameters default to empty maps and are kept by reference, so later
        // edits to a map passed to a setter are visible in the request.
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    override fun toString(): String {
        return "LogoutMvpdRequestV2 {refreshToken='$refreshToken'}"
    }

    class Builder {
        private var _refreshToken: String? = null
        private var _headers: HashMap<String, String> = hashMapOf()
        private var _queryParameters: HashMap<String, String> = hashMapOf()

        internal val refreshToken: String? get() = this._refreshToken
        internal val headers: HashMap<String, String> get() = this._headers
        internal val queryParameters: HashMap<String, String> get() = this._queryParameters

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this._headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this._queryParameters = queryParameters
            return this
        }

        fun setRefreshToken(refreshToken: String): Builder {
            this._refreshToken = refreshToken
            return this
        }

        fun create() = LogoutMvpdRequestV2(this)
    }
}
