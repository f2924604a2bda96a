package com.valroto.android.velsavio.epg.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration

/**
 * Messages for create(), which rejects null or empty required fields before building the
 * configuration.
 */
private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
    "Failed to read JwtAccessToken. This field can not be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL =
    "Failed to read baseUrl. This field cannot be empty."
private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY =
    "Failed to read ApiKey. This field can not be empty."

/**
 * A data class that holds client configuration, utilizing a builder to help with user friendly object creation
 *
 * @property commonConfiguration a {CommonClientConfigurationProperties} object containing common properties, see its parent for more information on inherited properties
 *
 * @see CommonClientConfigurationProperties
 */

data class EpgClientConfiguration(private val commonConfiguration: CommonClientConfigurationProperties?) :
    BaseClientConfiguration() {

    companion object {
        /**
         * Internal so request code can swap this token in screensNameUrl for the real screen name.
         */
        internal const val PLACEHOLDER_SCREENS_NAME = "{SCREEN_NAME}"
        private const val PATH_SCREENS_LIVE = "screens/live"
        private const val PATH_SCREENS_NAME = "screens"
    }

    internal val screensLiveUrl: String = this.baseUrl + PATH_SCREENS_LIVE
    /**
     * The placeholder stays literal here and is meant to be replaced with a screen name per
     * request; baseUrl is read once at construction, as for screensLiveUrl.
     */
    internal val screensNameUrl: String = this.baseUrl + "$PATH_SCREENS_NAME/$PLACEHOLDER_SCREENS_NAME"


    /**
     * Each property delegates to commonConfiguration. When that is null, getters return null and
     * setters silently drop the value.
     */
    override var idToken: String?
        get() = commonConfiguration?.idToken
        set(value) {
            commonConfiguration?.idToken = value
        }

    override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            commonConfiguration?.apiKey = value
        }

    override var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }

    override var tokenExpiration: Long?
        get() = commonConfiguration?.tokenExpiration
        set(value) {
            commonConfiguration?.tokenExpiration = value
        }

    override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }

    override var connectTimeout: Long?
        get() = commonConfiguration?.connectTimeout
        set(value) {
            commonConfiguration?.connectTimeout = value
        }

    /**
     * Unlike the other getters, this one falls back to false, so it reads false rather than null
     * when commonConfiguration is null or holds no value.
     */
    override var debugMode: Boolean?
        get() = commonConfiguration?.debugMode ?: false
        set(value) {
            commonConfiguration?.debugMode = value
        }

    override var refreshToken: String?
        get() = commonConfiguration?.refreshToken
        set(value) {
            commonConfiguration?.refreshToken = value
        }


    /**
     * A Builder class.
     * When using builder be sure to chain `.create()` to your last function call to construct the client configuration.
     *
     */
    data class Builder(
        private var apiKey: String? = null,
        private var jwtAccessToken: String? = null,
        private var baseUrl: String? = null,
        private var connectTimeout: Long? = null,
        private var debugMode: Boolean? = false,
        private var refreshToken: String? = null,
        private var idToken: String? = null,
        private var tokenExpiration: Long? = null
    ) {

        /**
         * A function that converts the builder into its object form
         *
         * @throws IllegalArgumentException if required fields are not provided
         *
         * @return EpgClientConfiguration (Object)
         */
        fun create(): EpgClientConfiguration {
            // Checks run in this order, so with several fields missing the exception names the api
            // key first, then the JWT token, then the base URL. isNullOrEmpty rejects "" but lets
            // a blank string such as " " through.
            if (this.apiKey.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_API_KEY)

            if (this.jwtAccessToken.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN)

            if (this.baseUrl.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL)

            // Optional fields (timeout, refresh token, id token, expiration) are copied as they
            // are and may stay null. debugMode defaults to false in the builder.
            return EpgClientConfiguration(
                CommonClientConfigurationProperties().apply {
                    // this@Builder is needed because inside apply, a bare name resolves to the
                    // properties object's own field of the same name.
                    this.apiKey = this@Builder.apiKey
                    this.jwtAccessToken = this@Builder.jwtAccessToken
                    this.baseUrl = this@Builder.baseUrl
                    this.connectTimeout = this@Builder.connectTimeout
                    this.debugMode = this@Builder.debugMode
                    this.refreshToken = this@Builder.refreshToken
                    this.idToken = this@Builder.idToken
                    this.tokenExpiration = this@Builder.tokenExpiration
                }
            )
        }

        /**
         * Public function for setting the api key.
         *
         * @param apiKey key to authenticate http requests
         *
         * @return should always return the builder of the active object
         */
        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

        /**
         * Public function for setting baseUrl for a request.
         *
         * @param baseUrl the provided base url
         *
         * @return should always return the builder of the active object
         */
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        /**
         * Public function for toggling debug mode. By default this is turned off.
         *
         * @param debugMode determines whether http related info should be debugged
         *
         * @return should always return the builder of the active object
         */
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        /**
         * Public function for setting the timeout for a http requests.
         *
         * @param connectTimeout determines the timout of requests
         *
         * @return should always return the builder of the active object
         */
        fun setHttpClientTimeout(connectTimeout: Long) =
            apply { this.connectTimeout = connectTimeout }

        /**
         * Public function for setting the idToken for a request.
         *
         * @param idToken the provided idToken
         *
         * @return should always return the builder of the active object
         */
        fun setIdToken(idToken: String) = apply { this.idToken = idToken }

        /**
         * Public function for setting a JWT Access Token for a request.
         *
         * @param jwtAccessToken the provided JWT Access Token
         *
         * @return should always return the builder of the active object
         */
        fun setJwtAccessToken(jwtAccessToken: String) =
            apply { this.jwtAccessToken = jwtAccessToken }

        /**
         * Public function for setting the refreshToken for a request.
         *
         * @param refreshToken the provided refresh token
         *
         * @return should always return the builder of the active object
         */
        fun setRefreshToken(refreshToken: String) = apply { this.refreshToken = refreshToken }

        /**
         * Public function for setting the tokenExpiration for a request.
         *
         * @param tokenExpiration the provided token expiration time
         *
         * @return should always return the builder of the active object
         */
        fun setTokenExpiration(tokenExpiration: Long) =
            apply { this.tokenExpiration = tokenExpiration }

    }
}
