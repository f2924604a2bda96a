/*
 * Holds the API key, access token, environment and optional headers of a user-preferences request.
 * The Builder collects values through chained setters, and create() passes itself to the
 * constructor, which reads every value at once and rejects a missing key or token.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

class GetRaptorUserPreferencesRequest(private val builder: Builder) {

    val headers: HashMap<String, String>? = builder.headers
    /**
     * Checked before the access token, so when both are unset the error names the API key.
     */
    val apiKey = builder.apiKey ?: throw IllegalArgumentException("Raptor API key is required for a valid request")
    val accessToken = builder.accessToken ?: throw IllegalArgumentException("Access token is required for a valid request")
    val environment = builder.environment

    class Builder {

        internal var headers: HashMap<String, String>? = null
            private set
        internal var apiKey: String? = null
            private set
        internal var environment: Enum.Environment = Enum.Environment.PRODUCTION
            private set
        internal var accessToken: String? = null
            private set

        fun setApiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }
        fun setAccessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }
        fun setEnvironment(environment: Enum.Environment): Builder = apply { this.environment = environment }

        fun create() = GetRaptorUserPreferencesRequest(this)
    }
}
