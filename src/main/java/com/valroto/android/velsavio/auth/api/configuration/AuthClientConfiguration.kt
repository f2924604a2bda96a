/*
 * Holds the settings of an authentication client and derives the full addresses of its service
 * endpoints from them, once, at construction. The Builder collects values through chained setters.
 * Its create() rejects a missing or empty API key or base URL, then copies the rest into a
 * CommonClientConfigurationProperties object, which the overridden properties read and write
 * through. Endpoint URLs are plain concatenations of a base URL and relative paths, and some end
 * in brace-delimited placeholders that callers must substitute. Concurrency monitoring URLs use
 * their own base, taken from an explicit address or chosen by the debug flag.
 */
package com.valroto.android.velsavio.auth.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration

/**
 * Only the three constructor values take part in the generated equals, hashCode and copy. Because
 * copy runs the constructor again, a copy's URLs are rebuilt from the base URL and debug flag
 * current at that moment.
 */
data class AuthClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?,
    internal var concurrencyMonitoringApplicationId: String?,
    private val concurrencyMonitoringBaseUrl: String? = null
) : BaseClientConfiguration() {

    /**
     * Every field starts unset except debugMode, which starts false. Each setter returns the
     * builder itself, so calls can be chained in any order before create().
     */
    data class Builder(
        private var apiKey: String? = null,
        private var jwtAccessToken: String? = null,
        private var baseUrl: String? = null,
        private var concurrencyMonitoringApplicationId: String? = null,
        private var concurrencyMonitoringBaseUrl: String? = null,
        private var connectTimeout: Long? = null,
        private var debugMode: Boolean? = false,
        private var refreshToken: String? = null,
        private var idToken: String? = null,
        private var tokenExpiration: Long? = null
    ) {

        @Throws(IllegalArgumentException::class)
        fun create(): AuthClientConfiguration {
            // isNullOrEmpty rejects both null and an empty string, so a key set to "" fails
            // exactly like one never set.
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            }

            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read BaseUrl. This field cannot be empty.")
            }

            // Fields other than the key and base URL are copied even when null, so an unset
            // timeout or token stays null in the result.
            val commonConfiguration = CommonClientConfigurationProperties()
            commonConfiguration.jwtAccessToken = jwtAccessToken
            commonConfiguration.apiKey = apiKey
            commonConfiguration.baseUrl = baseUrl
            commonConfiguration.connectTimeout = connectTimeout
            commonConfiguration.debugMode = debugMode
            commonConfiguration.refreshToken = refreshToken
            commonConfiguration.idToken = idToken
            commonConfiguration.tokenExpiration = tokenExpiration
            return AuthClientConfiguration(commonConfiguration, concurrencyMonitoringApplicationId, concurrencyMonitoringBaseUrl)
        }

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

        /**
         * Despite its name, this sets the concurrency monitoring application id, which create()
         * passes to the constructor without any check.
         */
        fun setApplicationId(concurrencyMonitoringApplicationId: String?) = apply { this.concurrencyMonitoringApplicationId = concurrencyMonitoringApplicationId }

        fun setBaseUrl(url: String) = apply { this.baseUrl = url }

        /**
         * The concurrency monitoring service's address (ending with "/"); unset, the production or stage host by
         * debug mode.
         */
        fun setConcurrencyMonitoringBaseUrl(url: String?) = apply { this.concurrencyMonitoringBaseUrl = url }

        fun setDebugMode(isDebugMode: Boolean) = apply { this.debugMode = isDebugMode }

        fun setHttpClientTimeout(connectTimeout: Long) = apply { this.connectTimeout = connectTimeout }

        fun setIdToken(idToken: String) = apply { this.idToken = idToken }

        fun setJwtAccessToken(jwtAccessToken: String?) = apply { this.jwtAccessToken = jwtAccessToken }

        fun setRefreshToken(refreshToken: String) = apply { this.refreshToken = refreshToken }

        fun setTokenExpiration(tokenExpiration: Long) = apply { this.tokenExpiration = tokenExpiration }
    }

    /**
     * Each override below delegates to the common configuration. When that is null, the getter
     * yields null and the setter does nothing.
     */
    override var apiKey: String? get() = commonConfiguration?.apiKey
        set(value) {
            commonConfiguration?.apiKey = value
        }
    override var baseUrl: String? get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }
    override var connectTimeout: Long? get() = commonConfiguration?.connectTimeout
        set(value) {
            commonConfiguration?.connectTimeout = value
        }
    /**
     * Unlike the other getters, this one never yields null: a missing configuration or a missing
     * flag both read as false.
     */
    override var debugMode: Boolean? get() = commonConfiguration?.debugMode ?: false
        set(value) {
            commonConfiguration?.debugMode = value
        }
    override var idToken: String? get() = commonConfiguration?.idToken
        set(value) {
            commonConfiguration?.idToken = value
        }
    override var jwtAccessToken: String? get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }
    override var refreshToken: String? get() = commonConfiguration?.refreshToken
        set(value) {
            commonConfiguration?.refreshToken = value
        }
    override var tokenExpiration: Long? get() = commonConfiguration?.tokenExpiration
        set(value) {
            commonConfiguration?.tokenExpiration = value
        }

    companion object {
        private const val PATH_ACCOUNT_REG_CODE = "accountregcode"
        private const val PATH_ACCOUNT_REG_CODE_PREVIEW_PASS = "accountregcode/torlerio"
        private const val PATH_ACCOUNT_REG_CODE_V2 = "accountregcode/v2"
        private const val PATH_ADOBE_REG_CODE = "adoberegcode"
        private const val PATH_CHECK_ADODE_AUTHN = "checkadobeauthn"
        private const val PATH_CHECK_ADODE_AUTHN_V2 = "checkadobeauthn/v2/"
        private const val PATH_GET_ENTITLEMENTS = "getentitlements"
        private const val PATH_MVPD_LOGOUT = "logoutmvpd"
        private const val PATH_MVPD_LOGOUT_V2 = "logoutmvpd/v2/"
        private const val PATH_MVPDS = "mvpds"
        private const val PATH_MVPD_PREVIEW_PASS = "previewpassmvpd"
        private const val PATH_MVPD_PREVIEW_PASS_V2 = "previewpassmvpd/v2/"
        private const val PATH_UPGRADE_JWT = "upgradejwt"
        private const val PATH_USER_META_DATA = "usermetadata"
        private const val PATH_LOGIN = "login"
        private const val PATH_LOGIN_V2 = "login/v2"
        private const val CONCURRENCY_MONITORING_BASE_URL_PROD = "https://streams.adobeprimetime.com/v2/"
        private const val CONCURRENCY_MONITORING_BASE_URL_STAGE = "https://streams-stage.adobeprimetime.com/v2/"
        private const val PATH_CONCURRENCY_MONITORING_META_DATA = "metadata"
        /**
         * Braced segments stay in the URL as literal text; the PLACEHOLDER_ constants below match
         * them exactly, so callers can replace them.
         */
        private const val PATH_CONCURRENCY_MONITORING_INIT_SESSION = "sessions/{IDP}/{UPSTREAM_USER_ID}"
        private const val PATH_CONCURRENCY_MONITORING_HEARTBEAT = "sessions/{IDP}/{UPSTREAM_USER_ID}/{CONCURRENCY_MONITORING_SESSION_ID}"
        /**
         * Heartbeat and terminate share the same path, so their two URLs end up as equal strings.
         */
        private const val PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION = "sessions/{IDP}/{UPSTREAM_USER_ID}/{CONCURRENCY_MONITORING_SESSION_ID}"

        /**
         * These are public so request code can substitute real values into the URL templates built
         * below.
         */
        const val PLACEHOLDER_IDP = "{IDP}"
        const val PLACEHOLDER_REFRESH_TOKEN = "{REFRESH_TOKEN}"
        const val PLACEHOLDER_UPSTREAM_USER_ID = "{UPSTREAM_USER_ID}"
        const val PLACEHOLDER_CONCURRENCY_MONITORING_SESSION_ID = "{CONCURRENCY_MONITORING_SESSION_ID}"
    }

    /**
     * These are computed once, in declaration order, during construction. The baseUrl getter
     * already works here because it reads the constructor's commonConfiguration. Later changes to
     * baseUrl leave every URL below as it was.
     */
    internal val accountRegCodeUrl: String = baseUrl + PATH_ACCOUNT_REG_CODE
    internal val accountRegCodeUrlV2: String = baseUrl + PATH_ACCOUNT_REG_CODE_V2
    internal val accountRegCodeTorleRioUrl: String = baseUrl + PATH_ACCOUNT_REG_CODE_PREVIEW_PASS
    internal val adobeRegCodeUrl: String = baseUrl + PATH_ADOBE_REG_CODE
    internal val adobeAuthnUrl: String = baseUrl + PATH_CHECK_ADODE_AUTHN
    internal val adobeAuthnUrlV2: String = baseUrl + PATH_CHECK_ADODE_AUTHN_V2
    internal val adobeAuthnRefreshUrlV2: String = baseUrl + PATH_CHECK_ADODE_AUTHN_V2 + PLACEHOLDER_REFRESH_TOKEN
    internal val getEntitlementsUrl: String = baseUrl + PATH_GET_ENTITLEMENTS
    internal val logoutMvpdUrl: String = baseUrl + PATH_MVPD_LOGOUT
    internal val logoutMvpdUrlV2: String = baseUrl + PATH_MVPD_LOGOUT_V2 + PLACEHOLDER_REFRESH_TOKEN
    internal val mvpdsUrl: String = baseUrl + PATH_MVPDS
    internal val mvpdTorleRioUrl: String = baseUrl + PATH_MVPD_PREVIEW_PASS
    internal val mvpdTorleRioUrlV2: String = baseUrl + PATH_MVPD_PREVIEW_PASS_V2
    internal val upgradeJwtUrl: String = baseUrl + PATH_UPGRADE_JWT
    internal val userMetaDataUrl: String = baseUrl + PATH_USER_META_DATA
    internal val loginUrl: String = baseUrl + PATH_LOGIN
    internal val loginUrlV2: String = baseUrl + PATH_LOGIN_V2
    /**
     * debugMode is read at construction; true selects the stage host, while false or null (no
     * common configuration) selects production, unless the builder was given the service's address.
     * Toggling debugMode afterwards leaves these URLs unchanged.
     */
    private val concurrencyMonitoringBase: String = concurrencyMonitoringBaseUrl ?: if (debugMode == true) CONCURRENCY_MONITORING_BASE_URL_STAGE else CONCURRENCY_MONITORING_BASE_URL_PROD
    /**
     * Built from concurrencyMonitoringBase, never from baseUrl. With no explicit address and debug
     * mode off, this is the production host followed by "metadata".
     */
    internal val concurrencyMonitoringGetMetaDataUrl: String = concurrencyMonitoringBase + PATH_CONCURRENCY_MONITORING_META_DATA
    /**
     * The IDP and upstream user id segments remain as placeholders. The heartbeat and terminate
     * URLs add a session id placeholder after them.
     */
    internal val concurrencyMonitoringInitSessionUrl: String = concurrencyMonitoringBase + PATH_CONCURRENCY_MONITORING_INIT_SESSION
    internal val concurrencyMonitoringHeartbeatUrl: String = concurrencyMonitoringBase + PATH_CONCURRENCY_MONITORING_HEARTBEAT
    internal val concurrencyMonitoringTerminateSessionUrl: String = concurrencyMonitoringBase + PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION
}
