/*
 * Holds the settings a profile client needs and turns them into ready-made endpoint URLs.
 * Connection and token values (API key, base URL, timeout, debug flag, tokens, expiry) live in a
 * shared CommonClientConfigurationProperties object that the overriding properties read and write
 * through. Client metadata, device IP, dma, location, cohorts and experiment group are held
 * directly. The nested Builder collects values, requires a non-empty API key and base URL, and
 * assembles both parts in create(). Each endpoint URL is built once at construction by joining the
 * base URL or a fixed host with a path, and many keep brace tokens that match the public
 * PLACEHOLDER_ constants and must be replaced before a request.
 */
package com.valroto.android.velsavio.profile.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration
import com.valroto.android.velsavio.profile.api.model.VelsaVioClientMetadata
import com.valroto.android.velsavio.profile.api.model.UserLocation

/**
 * equals, hashCode and copy cover only the seven constructor values. copy() passes the same
 * commonConfiguration reference, so setting apiKey or a token on a copy also changes it on the
 * original, while the copy's URL fields are rebuilt from that shared base URL.
 */
data class ProfileClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?,
    val velsaVioClientMetadata: VelsaVioClientMetadata? = null,
    val deviceIP: String? = null,
    val dma: String? = null,
    val userLocation: UserLocation? = null,
    val cohorts: Map<String, String>? = null,
    val experimentGroup: Map<String, String>? = null
): BaseClientConfiguration() {

    companion object {
        /**
         * These give the exact token text found inside the URL strings below, for example
         * {PROFILE_ID} in getBookmarksUrl or {ENV} in raptorBaseUrl, so the token can be swapped
         * for a real value.
         */
        const val PLACEHOLDER_BASE_URL = "{BASE_URL}"
        const val PLACEHOLDER_REG_CODE = "{REG_CODE}"
        const val PLACEHOLDER_PROFILE_ID = "{PROFILE_ID}"
        const val PLACEHOLDER_MAGIC_LINK_CODE = "{MAGIC_LINK_CODE}"
        const val PLACEHOLDER_RAPTOR_ENV = "{ENV}"
        const val PLACEHOLDER_UUID = "{UUID}"
        const val PLACEHOLDER_EMAIL = "{EMAIL}"
        const val PLACEHOLDER_REFRESH_TOKEN = "{REFRESH_TOKEN}"
        /**
         * Paths carry no leading slash and are appended directly onto the base URL, so the base
         * must end with a slash.
         */
        private const val PATH_LOGIN = "v2.0/login"
        private const val PATH_LOGIN_V2 = "v2.0/login/v2"
        private const val PATH_LOGOUT = "v2.0/logout"
        private const val PATH_LOGOUT_V2 = "v2.0/logout/v2"
        private const val PATH_REGISTER = "v2.0/register"
        private const val PATH_REGISTER_V2 = "v2.0/register/v2"
        private const val PATH_RESET = "v2.0/reset"
        private const val PATH_RESET_V2 = "v2.0/reset/v2"
        /**
         * PATH_UPDATE_DELETE and PATH_PROFILE_ID hold the same text, so updateUrl and
         * updateDeleteUrl resolve to equal strings.
         */
        private const val PATH_UPDATE_DELETE = "v2.0/update/{PROFILE_ID}"
        private const val PATH_PROFILE_ID = "v2.0/update/{PROFILE_ID}"
        private const val PATH_GET_BOOKMARKS = "v2.0/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_CREATE_BOOKMARKS = "v2.0/bookmarks"
        private const val PATH_CREATE_BOOKMARKS_V2 = "v2.0/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_GET_RAPTOR_BOOKMARKS = "bookmarks/v1/bookmarks"
        private const val PATH_GET_RAPTOR_FAVORITES = "favorites/v1/favorites"
        private const val PATH_FAVORITES = "v2.0/favorites"
        private const val PATH_CONSOLIDATED_FAVORITES = "v2.0/favorites/v4"
        private const val PATH_ACTIVE_SESSION = "v2.0/devicereg/sessions"
        private const val PATH_MAGIC_LINK = "v2.0/oauth2/magiclink/code"
        private const val PATH_MAGIC_LINK_TOKENS = "v2.0/accountregcode/v2/oauth2/token"
        private const val PATH_GET_WATCH_TRACKER = "v2.0/product/watchtracker/v1/profiles/{PROFILE_ID}/bookmarks"
        private const val PATH_PUT_WATCH_TRACKER = "v2.0/product/watchtracker/v1/bookmarks"
        private const val PATH_ACCOUNT_REG_CODE = "v2.0/accountregcode"
        private const val PATH_ACCOUNT_REG_CODE_STATUS = "v2.0/accountregcode/poll"
        private const val PATH_UPDATE_JWT = "v2.0/accountregcode/jwt"
        private const val PATH_UPDATE_JWT_V2 = "v2.0/accountregcode/jwt/v2"
        private const val PATH_LINK = "v2.0/link"
        private const val PATH_LINK_V2 = "v2.0/link/v2"
        private const val PATH_UNLINK = "v2.0/unlink"
        private const val PATH_UNLINK_V2 = "v2.0/unlink/v2"
        /**
         * The refresh token goes into the last path segment through the {REFRESH_TOKEN} token
         * rather than into a body or header.
         */
        private const val PATH_REFRESH_TOKEN = "v2.0/token/v2/{REFRESH_TOKEN}"
        private const val PATH_PREFERENCES = "v2.0/user-preferences/v1/preferences"
        private const val PATH_RAPTOR_USER_PREFERENCES = "user-preferences/v1/preferences"
        private const val PATH_PROFILE_FLAGS = "v2.0/profile/flags"
        private const val PATH_EXCHANGE_TOKEN = "v2.0/token/exchange/v2"
        private const val PATH_ACCOUNT_REG_CODE_STATUS_V2 = "v2.0/accountregcode/poll/v2"
        private const val PATH_SPORTS_FAVORITES = "v2.0/favorites/sports-legacy"
        private const val PATH_PROFILE = "v2.0/profile"
        /**
         * The email is carried as a query parameter through the {EMAIL} token, so this path
         * already contains a question mark.
         */
        private const val PATH_EMAIL_STATUS = "v2.0/status?email={EMAIL}"
        private const val PATH_EMAIL_SEND = "v2.0/email/send"
        private const val PATH_RAPTOR_POPULAR_SUGGESTIONS = "v1/main/entities/popular-suggestions"
        const val PLACEHOLDER_QR_CODE = "{QR_CODE}"
        const val PLACEHOLDER_QR_SITE_ID = "{QR_SITE_ID}"
        const val PLACEHOLDER_QR_SIZE = "{QR_SIZE}"
        /**
         * Read when each instance is constructed, so generateQrCodeUrl keeps whatever value this
         * holds at that moment.
         */
        private var baseQrCodeUrl = "https://qr.api.example/v2.0/qr/regcode/"
    }

    internal val loginUrl: String = "$baseUrl$PATH_LOGIN"
    internal val loginUrlV2: String = "$baseUrl$PATH_LOGIN_V2"
    internal val logoutUrl: String = "$baseUrl$PATH_LOGOUT"
    internal val logoutUrlV2: String = "$baseUrl$PATH_LOGOUT_V2"
    internal val registerUrl: String = "$baseUrl$PATH_REGISTER"
    internal val registerUrlV2: String = "$baseUrl$PATH_REGISTER_V2"
    internal val resetUrl: String = "$baseUrl$PATH_RESET"
    internal val resetUrlV2: String = "$baseUrl$PATH_RESET_V2"
    internal val updateUrl: String = "$baseUrl$PATH_UPDATE_DELETE"
    internal val createBookmarksUrl: String = "$baseUrl$PATH_CREATE_BOOKMARKS"
    internal val createBookmarksUrlV2: String = "$baseUrl$PATH_CREATE_BOOKMARKS_V2"
    internal val getBookmarksUrl: String = "$baseUrl$PATH_GET_BOOKMARKS"
    internal val favoritesUrl: String = "$baseUrl$PATH_FAVORITES"
    internal val consolidatedFavoritesUrl: String = "$baseUrl$PATH_CONSOLIDATED_FAVORITES"
    internal val getWatchTrackerUrl: String = "$baseUrl$PATH_GET_WATCH_TRACKER"
    internal val putWatchTrackerUrl: String = "$baseUrl$PATH_PUT_WATCH_TRACKER"
    internal val magicLinkUrl: String = "$baseUrl$PATH_MAGIC_LINK"
    /**
     * The {REG_CODE} token sits in the middle of the path, followed by /status, so it has to be
     * replaced in place rather than appended.
     */
    internal val setAccountRegCodeStatusUrl = baseUrl + "v2.0/accountregcode/{REG_CODE}/status"
    internal val magicLinkTokensUrl: String = "$baseUrl$PATH_MAGIC_LINK_TOKENS"
    internal val accountRegCodeUrl: String = "$baseUrl$PATH_ACCOUNT_REG_CODE"
    /**
     * Adds /v2 after the shared path, giving base + v2.0/accountregcode/v2.
     */
    internal val accountRegCodeUrlV2: String = "$baseUrl${PATH_ACCOUNT_REG_CODE}/v2"
    internal val validateRegCodeUrl = baseUrl + "v2.0/accountregcode/{REG_CODE}"
    internal val accountRegCodeStatusUrl: String = "$baseUrl$PATH_ACCOUNT_REG_CODE_STATUS"
    internal val accountRegCodeStatusUrlV2: String = "$baseUrl$PATH_ACCOUNT_REG_CODE_STATUS_V2"
    internal val loginRegCodeUrl: String = baseUrl + "v2.0/accountregcode/{REG_CODE}/profile"
    internal val updateJwtUrl: String = "$baseUrl$PATH_UPDATE_JWT"
    internal val updateJwtUrlV2: String = "$baseUrl$PATH_UPDATE_JWT_V2"
    /**
     * The result still contains {EMAIL} in its query string until a caller substitutes it.
     */
    internal val emailStatusUrl: String = "$baseUrl$PATH_EMAIL_STATUS"
    internal val emailSendUrl: String = "$baseUrl$PATH_EMAIL_SEND"
    internal val linkUrl: String = "$baseUrl$PATH_LINK"
    internal val linkUrlV2: String = "$baseUrl$PATH_LINK_V2"
    internal val unlinkUrl: String = "$baseUrl$PATH_UNLINK"
    internal val unlinkUrlV2: String = "$baseUrl$PATH_UNLINK_V2"
    /**
     * Built from the same constant as updateUrl, so it keeps the {PROFILE_ID} token as well.
     */
    internal val updateDeleteUrl = baseUrl + PATH_UPDATE_DELETE
    internal val refreshTokenUrl: String = "$baseUrl$PATH_REFRESH_TOKEN"
    internal val activeSessionUrl: String = "$baseUrl$PATH_ACTIVE_SESSION"
    /**
     * Unlike the other relative paths, this one starts with the literal {BASE_URL} text and not
     * baseUrl. It reads {BASE_URL}v2.0/user-preferences/v1/preferences, and a base must be
     * substituted before use.
     */
    internal val preferencesUrl: String = "$PLACEHOLDER_BASE_URL$PATH_PREFERENCES"
    internal val profileFlagsUrl: String = "$baseUrl$PATH_PROFILE_FLAGS"
    internal val exchangeTokenUrl: String = "$baseUrl$PATH_EXCHANGE_TOKEN"
    internal val sportsFavoritesUrl: String = "$baseUrl$PATH_SPORTS_FAVORITES"
    /**
     * These fixed per-environment hosts do not depend on baseUrl, so setBaseUrl has no effect on
     * them.
     */
    internal val xidDevUrl =   "https://dev.id-service.example/v2/xid"
    internal val xidUatUrl =   "https://uat.id-service.example/v2/xid"
    internal val xidProdUrl = "https://prod.id-service.example/v2/xid"
    internal val xidEventProdUrl = "https://prod.events-service.example/pyxis/submit"
    internal val xidEventUatUrl = "https://uat.events-service.example/pyxis/submit"
    internal val xidEventDevUrl = "https://dev.events-service.example/pyxis/submit"
    internal val graphUrl = "https://prod.graph-service.example/api/v1/item"
    /**
     * Of the raptor URLs, only this one is built on baseUrl. The rest use fixed or {ENV}-based
     * hosts.
     */
    internal val raptorBookmarkUrl = "$baseUrl$PATH_GET_RAPTOR_BOOKMARKS"
    internal val raptorDevUrl = "https://dev-id.content-service.example/"
    internal val raptorStagingUrl = "https://stage-id.content-service.example/"
    internal val raptorProdUrl = "https://prod-id.content-service.example/"
    internal val raptorBaseUrl = "https://$PLACEHOLDER_RAPTOR_ENV.content-service.example/"
    internal val raptorSuggestionsUrl = "https://$PLACEHOLDER_RAPTOR_ENV.content-service.example/$PATH_RAPTOR_POPULAR_SUGGESTIONS"
    internal val raptorUserPreferencesUrl = "https://$PLACEHOLDER_RAPTOR_ENV.content-service.example/$PATH_RAPTOR_USER_PREFERENCES"
    internal val raptorLogoutUrlV2 = "%s/account/logout/v2"
    /**
     * Segments follow the order site id, code, size. Site 7, code ABC and size 300 would give
     * .../regcode/7/ABC/300.
     */
    internal val generateQrCodeUrl = "$baseQrCodeUrl$PLACEHOLDER_QR_SITE_ID/$PLACEHOLDER_QR_CODE/$PLACEHOLDER_QR_SIZE"

    /**
     * Uses the same {ENV} host-prefix scheme as raptorBaseUrl, on a different domain.
     */
    internal val venuBaseUrl = "https://$PLACEHOLDER_RAPTOR_ENV.stream-service.example/"

    /**
     * Decodes the current jwtAccessToken on every call, so the result follows the latest value set
     * through the setter. It returns null without decoding when there is no token or it is empty,
     * and Any? is returned because a claim's type depends on the token.
     */
    fun getJwtAccessTokenClaim(name: String): Any? {
        return when {
            jwtAccessToken.isNullOrEmpty() -> {
                null
            }
            else -> {
                // orEmpty() is needed because jwtAccessToken has a custom getter and cannot be
                // smart-cast to non-null, even though the branch above already excluded null and
                // empty.
                Jwt(jwtAccessToken.orEmpty()).getClaim(name)
            }
        }
    }

    /**
     * API key used to call the APIs.
     */
    override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            // When commonConfiguration is null, this and every delegating setter below silently
            // drop the value, and the getters return null, except debugMode, which returns false.
            commonConfiguration?.apiKey = value
        }

    /**
     * Base URL that the endpoint paths are appended to.
     */
    override var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            // Assigning here skips the v2.0/ trimming done by Builder.setBaseUrl and does not
            // rebuild the URL fields, which keep the base they were built with.
            commonConfiguration?.baseUrl = value
        }

    /**
     * Timeout for connecting to the server.
     */
    override var connectTimeout: Long?
        get() = commonConfiguration?.connectTimeout
        set(value) {
            commonConfiguration?.connectTimeout = value
        }

    /**
     * Debug mode, false when not set.
     */
    override var debugMode: Boolean?
        get() = commonConfiguration?.debugMode ?: false
        set(value) {
            // The getter falls back to false when the container or its flag is null, so reads
            // never return null. Setting null here therefore reads back as false.
            commonConfiguration?.debugMode = value
        }

    /**
     * Field in configuration which holds the [idToken] value if available.
     */
    override var idToken: String?
        get() = commonConfiguration?.idToken
        set(value) {
            commonConfiguration?.idToken = value
        }

    /**
     * Field in configuration which holds the JWT access token if available.
     */
    override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            // A new token here is seen at once by getJwtAccessTokenClaim, which decodes on each
            // call.
            commonConfiguration?.jwtAccessToken = value
        }

    /**
     * Field in configuration which holds the refresh token if available.
     */
    override var refreshToken: String?
        get() = commonConfiguration?.refreshToken
        set(value) {
            commonConfiguration?.refreshToken = value
        }

    /**
     * Field in configuration which holds the [tokenExpiration] value if available.
     */
    override var tokenExpiration: Long?
        get() = commonConfiguration?.tokenExpiration
        set(value) {
            commonConfiguration?.tokenExpiration = value
        }

    /**
     * Every field is optional until create() runs, and debugMode starts as false rather than null.
     * Each setter returns the same Builder through apply, so calls can be chained in any order,
     * and a later call overwrites an earlier one.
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
        private var velsaVioClientMetadata: VelsaVioClientMetadata? = null,
        private var deviceIP: String? = null,
        private var dma: String? = null,
        private var userLocation: UserLocation? = null,
        private var cohorts: Map<String, String>? = null,
        private var experimentGroup: Map<String, String>? = null
    ) {

        /**
         * API key used to call the APIs.
         */
        fun setApiKey(apiKey: String) = apply {
            this.apiKey = apiKey
        }

        /**
         * Base URL that the endpoint paths are appended to.
         */
        fun setBaseUrl(baseUrl: String) = apply {
            this.baseUrl = baseUrl.removeSuffix("v2.0/")
        }

        /**
         * Timeout for connecting to the server.
         */
        fun setHttpClientTimeout(connectTimeout: Long) = apply {
            this.connectTimeout = connectTimeout
        }

        /**
         * Add debug mode, defaults to false.
         */
        fun setDebugMode(debugMode: Boolean) = apply {
            this.debugMode = debugMode
        }

        /**
         * Field in configuration which holds the refresh token value if available.
         */
        fun setRefreshToken(refreshToken: String) = apply {
            this.refreshToken = refreshToken
        }

        /**
         * Field in configuration which holds the [idToken] value if available.
         */
        fun setIdToken(idToken: String) = apply {
            this.idToken = idToken
        }

        /**
         * Field in configuration which holds the [tokenExpiration] value if available.
         */
        fun setTokenExpiration(tokenExpiration: Long) = apply {
            this.tokenExpiration = tokenExpiration
        }

        /**
         * Object that holds the values for the client metadata
         */
        fun setVelsaVioClientMetadata(velsaVioClientMetadata: VelsaVioClientMetadata) = apply {
            this.velsaVioClientMetadata = velsaVioClientMetadata
        }

        /**
         * Field in configuration which holds the deviceIP
         */
        fun setDeviceIP(deviceIP: String) = apply {
            this.deviceIP = deviceIP
        }

        /**
         *  Field in configuration which holds the dma
         */
        fun setDma(dma: String) = apply {
            this.dma = dma
        }

        /**
         *  Field in configuration which holds the pii location data
         */
        fun setUserLocation(userLocation: UserLocation) = apply {
            this.userLocation = userLocation
        }

        /**
         *  The cohorts data
         */
        fun setCohorts(cohorts: Map<String, String>) = apply {
            this.cohorts = cohorts
        }

        /**
         * Field in configuration which holds the experimentGroup
         */
        fun setExperimentGroup(experimentGroup: Map<String, String>) = apply {
            this.experimentGroup = experimentGroup
        }

        /**
         * Field in configuration which holds the JWT access token.
         */
        fun setJwtAccessToken(jwtAccessToken: String) = apply {
            this.jwtAccessToken = jwtAccessToken
        }

        /**
         * Creates and returns a instance of [ProfileClientConfiguration] class using the configuration
         * values from this builder.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): ProfileClientConfiguration {
            // The API key is checked before the base URL, so when both are missing only the API
            // key error is reported. Empty strings are rejected just like null, and every other
            // field may stay unset.
            if (apiKey.isNullOrEmpty())
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            if (baseUrl.isNullOrEmpty())
                throw IllegalArgumentException("Failed to read BaseUrl. This field can not be empty.")

            return ProfileClientConfiguration(
                CommonClientConfigurationProperties().apply {
                    this.apiKey = this@Builder.apiKey
                    this.jwtAccessToken = this@Builder.jwtAccessToken
                    this.baseUrl = this@Builder.baseUrl
                    this.connectTimeout = this@Builder.connectTimeout
                    this.debugMode = this@Builder.debugMode
                    this.refreshToken = this@Builder.refreshToken
                    this.idToken = this@Builder.idToken
                    this.tokenExpiration = this@Builder.tokenExpiration
                },
                velsaVioClientMetadata,
                deviceIP,
                dma,
                userLocation,
                cohorts,
                experimentGroup
            )
        }
    }
}
