/*
 * Builds an immutable request that deletes one user preference key. The Builder collects headers,
 * API key, access token, environment and key through chained setters. create() hands the Builder
 * to the request constructor, which copies each value and throws IllegalArgumentException when the
 * access token or the preference key was never set. The top-level
 * deleteRaptorUserPreferencesRequest function wraps this sequence, so callers configure the
 * Builder in a lambda and get back the finished request.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum.Environment

private const val ACCESS_TOKEN_REQUIRED = "Access token is required for a valid request"
private const val PREFERENCES_REQUIRED = "A Preference key:value pair is required for a valid request"

/**
 * Properties initialise in declaration order, so a missing access token is reported before a
 * missing preference key.
 */
class DeleteRaptorUserPreferencesRequest(private val builder: Builder) {
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>? = builder.headers

    @get:JvmName("getApiKey")
    val apiKey: String = builder.apiKey

    @get:JvmName("getAccessToken")
    val accessToken: String =
            builder.accessToken ?: throw IllegalArgumentException(ACCESS_TOKEN_REQUIRED)

    @get:JvmName("getEnvironment")
    val environment: Environment = builder.environment

    @get:JvmName("getPreferenceKey")
    val preferenceKey: String = builder.preferenceKey ?: throw IllegalArgumentException(PREFERENCES_REQUIRED)

    class Builder {
        internal var headers: HashMap<String, String>? = null
            private set

        internal var apiKey: String = "YOUR_API_KEY"
            private set

        internal var accessToken: String? = null
            private set

        internal var environment: Environment = Environment.PRODUCTION
            private set

        // Stays null until deletePreference is called; only one key is held, and a second call
        // replaces the first.
        internal var preferenceKey: String? = null
            private set

        fun deletePreference(key: String): Builder {
            preferenceKey = key
            return this
        }

        fun setAccessToken(accessToken: String): DeleteRaptorUserPreferencesRequest.Builder {
            this.accessToken = accessToken
            return this
        }

        fun setApiKey(apiKey: String): DeleteRaptorUserPreferencesRequest.Builder {
            this.apiKey = apiKey
            return this
        }

        fun setEnvironment(environment: Environment): Builder {
            this.environment = environment
            return this
        }

        fun create(): DeleteRaptorUserPreferencesRequest {
            return DeleteRaptorUserPreferencesRequest(this)
        }
    }
}

/**
 * Example: deleteRaptorUserPreferencesRequest { it.setAccessToken("t").deletePreference("k") }
 * returns a PRODUCTION request with the Builder's default API key; leaving out either call makes
 * create() throw.
 */
fun deleteRaptorUserPreferencesRequest(buildRequest: (DeleteRaptorUserPreferencesRequest.Builder) -> Unit): DeleteRaptorUserPreferencesRequest {
    val builder = DeleteRaptorUserPreferencesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
