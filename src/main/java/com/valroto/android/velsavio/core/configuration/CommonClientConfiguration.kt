package com.valroto.android.velsavio.core.configuration

/** Configuration class for common client settings. */
class CommonClientConfiguration {
    var apiKey: String? = null
    var connectTimeout: Long? = null
    var debugMode: Boolean = false
    var jwtAccessToken: String? = null
        set(value) {
            // Adds the "Bearer " prefix only when it is missing, so "abc" becomes "Bearer abc" and
            // a prefixed value is kept as is. Null stays null.
            field = if (value == null || value.startsWith("Bearer ")) value else "Bearer $value"
        }

    /**
     * Setters return this so calls chain; subclasses decide in create() which values are invalid.
     */
    abstract class Builder(
        var apiKey: String? = null,
        var jwtAccessToken: String? = null,
        var connectTimeout: Long? = null,
        var debugMode: Boolean = false,
    ) {
        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        fun setHttpClientTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        /**
         * @throws IllegalArgumentException if one or more arguments are invalid.
         */
        @Throws(IllegalArgumentException::class)
        abstract fun create(): CommonClientConfiguration
    }
}
