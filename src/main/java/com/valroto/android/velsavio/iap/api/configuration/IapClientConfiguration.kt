/*
 * Holds the settings an in-app purchase client needs and derives its endpoint URLs from them.
 * Every overridden property is not stored here but read from and written through to a shared
 * CommonClientConfigurationProperties, so a change made through either object is seen by both;
 * only the public key is kept directly. The nested Builder collects values, checks that the API
 * key, JWT access token, base URL and public key are non-empty, then packs the shared values into
 * a new properties object. Endpoint URLs are fixed when the object is constructed.
 */
package com.valroto.android.velsavio.iap.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration

/**
 * Store configuration for interaction a IAP systems.
 *
 * @property commonConfiguration Configuration properties shared among all modules.
 * @property base64PublicKey      Base 64 public key from the console.
 */
data class IapClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?,
    internal var base64PublicKey: String?
) : BaseClientConfiguration() {

    /**
     * Path segments are appended to the base URL with no separator, so the base URL has to end
     * with its own slash.
     */
    companion object {
        private const val PATH_ADD_PURCHASE = "addSubscriptionV2"
        private const val PATH_GET_PURCHASES = "hasSubscription"
        private const val PATH_PURCHASE = "purchase"
        private const val PATH_ENTITLEMENTS = "entitlements"
        private const val PATH_SUBSCRIPTIONS = "purchase/v1/purchase/subscriptions"
        /**
         * Public so callers can replace it with a target environment in the raptor URLs.
         */
        const val PLACEHOLDER_RAPTOR_ENVIRONMENT = "{env}"
    }

    internal val addPurchaseUrl = baseUrl + PATH_ADD_PURCHASE
    internal val getPurchasesUrl = baseUrl + PATH_GET_PURCHASES
    internal val purchaseUrl = baseUrl + PATH_PURCHASE
    internal val entitlementsUrl = baseUrl + PATH_ENTITLEMENTS
    internal val raptorBaseUrl = "https://$PLACEHOLDER_RAPTOR_ENVIRONMENT-commerce.service.example/"
    internal val raptorSubscriptionsUrl = raptorBaseUrl + PATH_SUBSCRIPTIONS

    /**
     * Each override below delegates to the shared properties; when those are null, getters return
     * null and setters silently do nothing.
     */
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

    override var connectTimeout: Long?
        get() = commonConfiguration?.connectTimeout
        set(value) {
            commonConfiguration?.connectTimeout = value
        }

    /**
     * Reports false rather than null when either the shared properties or their debug flag is
     * missing.
     */
    override var debugMode: Boolean?
        get() = commonConfiguration?.debugMode ?: false
        set(value) {
            commonConfiguration?.debugMode = value
        }

    override var idToken: String?
        get() = commonConfiguration?.idToken
        set(value) {
            commonConfiguration?.idToken = value
        }

    override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }

    override var refreshToken: String?
        get() = commonConfiguration?.refreshToken
        set(value) {
            commonConfiguration?.refreshToken = value
        }

    override var tokenExpiration: Long?
        get() = commonConfiguration?.tokenExpiration
        set(value) {
            commonConfiguration?.tokenExpiration = value
        }

    /**
     * Builder class for [IapClientConfiguration].
     *
     * @property baseUrl              Base url for making requests.
     * @property debugMode            Property for enabling debug logs.
     * @property connectTimeout       Http client timeout
     * @property apiKey               Application Api key.
     * @property base64PublicKey      Application base 64 public key.
     * @property idToken              User Id.
     * @property jwtAccessToken       Application access token.
     * @property refreshToken         Application refresh token.
     * @property tokenExpiration      Application token expiration.
     */
    data class Builder(
        private var apiKey: String? = null,
        private var jwtAccessToken: String? = null,
        private var baseUrl: String? = null,
        private var connectTimeout: Long? = null,
        private var debugMode: Boolean? = false,
        private var refreshToken: String? = null,
        private var idToken: String? = null,
        private var tokenExpiration: Long? = null,
        private var base64PublicKey: String? = null
    ) {

        /**
         * Each setter returns the builder itself via apply, so calls can be chained before create.
         */
        fun setApiKey(apiKey: String) = apply {
            this.apiKey = apiKey
        }

        /**
         * Sets the base 64 public key in build.
         *
         * @param base64PublicKey Application base 64 public key.
         * @return Instance of the builder object.
         */
        fun setBase64PublicKey(base64PublicKey: String?) = apply {
            this.base64PublicKey = base64PublicKey
        }

        fun setBaseUrl(baseUrl: String) = apply {
            this.baseUrl = baseUrl
        }

        fun setDebugMode(isDebugMode: Boolean) = apply {
            this.debugMode = isDebugMode
        }

        fun setHttpClientTimeout(connectTimeout: Long) = apply {
            this.connectTimeout = connectTimeout
        }

        fun setIdToken(idToken: String) = apply {
            this.idToken = idToken
        }

        fun setJwtAccessToken(jwtAccessToken: String) = apply {
            this.jwtAccessToken = jwtAccessToken
        }

        fun setRefreshToken(refreshToken: String) = apply {
            this.refreshToken = refreshToken
        }

        fun setTokenExpiration(tokenExpiration: Long) = apply {
            this.tokenExpiration = tokenExpiration
        }

        /**
         * Checks required fields in the order API key, JWT access token, base URL, public key; the
         * first that is null or empty throws IllegalArgumentException with its message. Timeout,
         * refresh token, ID token and expiration are optional and copied unchanged, including
         * nulls.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): IapClientConfiguration {
            require(!apiKey.isNullOrEmpty()) {
                ILLEGAL_ARGUMENT_EXCEPTION_API_KEY
            }
            require(!jwtAccessToken.isNullOrEmpty()) {
                ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN
            }
            require(!baseUrl.isNullOrEmpty()) {
                ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL
            }

            require(!base64PublicKey.isNullOrEmpty()) {
                ILLEGAL_ARGUMENT_EXCEPTION_BASE64
            }

            // Each call builds a fresh shared properties object, so two configurations created
            // from the same builder do not share state.
            return IapClientConfiguration(
                CommonClientConfigurationProperties().also {
                    it.jwtAccessToken = jwtAccessToken
                    it.apiKey = apiKey
                    it.baseUrl = baseUrl
                    it.connectTimeout = connectTimeout
                    // Defaults to false unless setDebugMode was called, so a built configuration
                    // starts with a non-null flag.
                    it.debugMode = debugMode
                    it.refreshToken = refreshToken
                    it.idToken = idToken
                    it.tokenExpiration = tokenExpiration
                },
                base64PublicKey
            )
        }
    }
}

/**
 * Messages for the require checks in create; private to this file.
 */
private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL: String =
    "Failed to read BaseUrl. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN: String =
    "Failed to read JwtAccessToken. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY: String =
    "Failed to read ApiKey. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE64: String =
    "Failed to read Base64PublicKey. This field can not be empty."
