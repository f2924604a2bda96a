/*
 * Validates and normalizes the settings of a preferences request. Callers fill a Builder with
 * chainable setters, then create() hands the builder to the private constructor. The constructor
 * fails without a base URL and otherwise keeps the builder's preference and header maps by
 * reference.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Parameter request class for setting preferences.
 */
class SetPreferencesRequest private constructor(builder: Builder) {
    val baseUrl: String
    val preferences: HashMap<String, String>
    val headers: HashMap<String, String>

    init {
        var url = builder.baseUrl ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")
        if(!url.endsWith("/")) url+="/"
        baseUrl = if(!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
        preferences = builder.preferences
        headers = builder.headers
    }

    override fun toString(): String {
        return "SetPreferencesRequest {" +
                "baseUrl='" + baseUrl + '\''.toString() +
                ", preferences='" + preferences + '\''.toString() +
                '}'.toString()
    }

    open class Builder {
        internal var baseUrl: String? = null //e.g. api.example/
        internal var preferences = HashMap<String, String>()
        internal var headers: HashMap<String, String> = HashMap()

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setPreferences(preferences: HashMap<String, String>): Builder {
            this.preferences = preferences
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * @return [SetPreferencesRequest] based on the parameters set for this [Builder]
         */
        fun create(): SetPreferencesRequest{
            return SetPreferencesRequest(this)
        }
    }
}
