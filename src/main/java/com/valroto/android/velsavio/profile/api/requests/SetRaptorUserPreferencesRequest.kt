/*
 * Builds the parameters for setting Raptor user preferences, either through the chainable Builder
 * or through the setRaptorUserPreferencesRequest DSL function, which runs a lambda on a fresh
 * Builder and then calls create(). The init block rejects a missing API key, access token or
 * preference map with IllegalArgumentException, checked in that order. The environment falls back
 * to PRODUCTION, and the headers may stay null.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

private const val ACCESS_TOKEN_REQUIRED = "Access token is required for a valid request"
private const val API_KEY_REQUIRED = "Raptor API key is required for a valid request"
private const val PREFERENCES_REQUIRED = "A Preference key:value pair is required for a valid request"

/**
 * Parameter request class for setting Raptor user preferences.
 */
class SetRaptorUserPreferencesRequest(private val builder: Builder) {
    val headers: HashMap<String, String>?
    val apiKey: String
    val accessToken: String
    val environment: Enum.Environment
    val preferences: Map<String, String>

    init {
        headers = builder.headers
        apiKey = builder.apiKey ?: throw IllegalArgumentException(API_KEY_REQUIRED)
        accessToken = builder.accessToken ?: throw IllegalArgumentException(ACCESS_TOKEN_REQUIRED)
        environment = builder.environment
        // The map is stored as given, so an empty map passes this check; only null is rejected.
        preferences = builder.preferences ?: throw  IllegalArgumentException(PREFERENCES_REQUIRED)
    }

    class Builder {
        internal var apiKey: String? = null
        internal var accessToken: String? = null
        internal var environment: Enum.Environment = Enum.Environment.PRODUCTION
        internal var preferences :Map<String, String>? = null
        internal var headers: HashMap<String, String>? = null

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setAccessToken(accessToken: String): Builder {
            this.accessToken = accessToken
            return this
        }

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setPreferences(preferences: Map<String, String>): Builder {
            this.preferences = preferences
            return this
        }

        /**
         * @return [SetRaptorUserPreferencesRequest] based on the parameters set for this [Builder]
         */
        fun create(): SetRaptorUserPreferencesRequest {
            return SetRaptorUserPreferencesRequest(this)
        }
    }
}

/**
 * Lets callers write setRaptorUserPreferencesRequest { setApiKey(k); setAccessToken(t);
 * setPreferences(p) }. Any missing required value throws from create() here instead of returning a
 * partial request.
 */
fun setRaptorUserPreferencesRequest(buildRequest: SetRaptorUserPreferencesRequest.Builder.() -> Unit): SetRaptorUserPreferencesRequest{
    return SetRaptorUserPreferencesRequest.Builder().apply(buildRequest).create()
}
