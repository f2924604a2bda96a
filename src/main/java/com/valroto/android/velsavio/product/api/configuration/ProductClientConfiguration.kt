/*
 * Holds the settings for the product API client and derives its endpoint URLs once, at
 * construction. Builder.create checks the required credentials and copies the shared settings into
 * a new CommonClientConfigurationProperties. It passes that object, along with the
 * product-specific values, to the constructor. The overridden credential and connection properties
 * read and write through that shared object. The init block then joins baseUrl and the normalized
 * location base URL with the path constants to fill the internal URL fields.
 */
package com.valroto.android.velsavio.product.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration

data class ProductClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?,
    var dma: String?,
    var client: String?,
    var cohorts: String?,
    var userDeviceIp: String?,
    var userLocation: String?,
    var experimentGroup: String?,
    var locationApiKey: String? = null,
    val locationBaseUrl: String? = null
) : BaseClientConfiguration() {


    var locationBaseUrlInternal: String? = null
        set(url) {
            if (url == null) {
                field = null
                return
            }
            var value: String = url
            if (!value.endsWith("/")) {
                value += "/"
            }

            field = if (!value.startsWith("http://") && !value.startsWith("https://")) {
                "https://$value"
            } else {
                value
            }
        }

    /**
     * These URL fields are assigned only in init and are read-only, so a later change to baseUrl
     * through its setter is not reflected in them.
     */
    internal val locationUrl: String
    internal val initUrl: String
    internal val getNavigationUrl: String
    internal val getPageUrl: String
    internal val getDetailPageUrl: String
    internal val getContainerDetailUrl: String
    internal val getWatchPageUrl: String
    internal val getSearchUrl: String
    internal val experimentsUrl: String
    internal val getEpgListingsUrl: String
    internal val entityUrl: String

    init {
        // This has to run before locationUrl is built, because locationUrl reads the field that
        // this setter has normalized rather than the raw constructor argument.
        this.locationBaseUrlInternal = locationBaseUrl
        this.locationUrl = "$locationBaseUrlInternal$PATH_LOCATION"
        // baseUrl is read through the overridden getter from commonConfiguration, which is already
        // set when init runs. No separator is inserted here, so baseUrl must end with a slash for
        // the paths to join correctly.
        this.initUrl = "$baseUrl$PATH_INIT"
        this.getNavigationUrl = "$baseUrl$PATH_NAVIGATION"
        // The page URL ends in the literal "{URI}" token rather than a real path. The other brace
        // paths below work the same way and match the public PLACEHOLDER_* values.
        this.getPageUrl = "$baseUrl$PLACEHOLDER_URI"
        this.getDetailPageUrl = "$baseUrl$PATH_DETAIL_PAGE"
        this.getContainerDetailUrl = "$baseUrl$PATH_CONTAINER_DETAIL"
        this.getWatchPageUrl = "$baseUrl$PATH_WATCH_PAGE"
        this.getSearchUrl = "$baseUrl$PATH_SEARCH"
        this.experimentsUrl = "$baseUrl$PATH_EXPERIMENTS_ASSIGNED"
        this.getEpgListingsUrl = "$baseUrl$PATH_EPG_LISTINGS"
        this.entityUrl = "$baseUrl$PATH_ENTITY"
    }

    /**
     * This property and the overrides after it delegate to commonConfiguration. When that object
     * is null, each getter returns null and each setter does nothing.
     */
    override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(apiKey) {
            commonConfiguration?.apiKey = apiKey
        }

    override var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(baseUrl) {
            commonConfiguration?.baseUrl = baseUrl
        }


    override var connectTimeout: Long?
        get() = commonConfiguration?.connectTimeout
        set(value) {
            commonConfiguration?.connectTimeout = value
        }

    /**
     * This is the only delegated getter with a fallback: it returns false instead of null when
     * there is no common configuration or its value is null.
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
     * Every value starts as null except debugMode, which defaults to false. Each setter returns
     * the same builder so calls can be chained before create.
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
        private var dma: String? = null,
        private var client: String? = null,
        private var cohorts: String? = null,
        private var userDeviceIp: String? = null,
        private var userLocation: String? = null,
        private var experimentGroup: String? = null,
        private var locationApiKey: String? = null,
        private var locationBaseUrl: String? = null
    ) {

        /**
         * Checks apiKey, jwtAccessToken and baseUrl in that order and throws on the first one that
         * is null or an empty string. All other values are optional and may stay null.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): ProductClientConfiguration {

            if (apiKey.isNullOrEmpty())
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")

            if (jwtAccessToken.isNullOrEmpty())
                throw IllegalArgumentException("Failed to read JwtAccessToken. This field can not be empty.")

            if (baseUrl.isNullOrEmpty())
                throw IllegalArgumentException("Failed to read BaseUrl. This field can not be empty.")

            // A fresh properties object is made on each call, so two configurations created from
            // the same builder do not share credentials or their later updates.
            var commonProperties: CommonClientConfigurationProperties =
                CommonClientConfigurationProperties()

            commonProperties.apiKey = apiKey
            commonProperties.jwtAccessToken = jwtAccessToken
            commonProperties.baseUrl = baseUrl
            commonProperties.connectTimeout = connectTimeout
            commonProperties.debugMode = debugMode
            commonProperties.refreshToken = refreshToken
            commonProperties.idToken = idToken
            commonProperties.tokenExpiration = tokenExpiration

            // locationBaseUrl is passed through unchanged; trailing-slash and scheme handling
            // happen later, in init, through locationBaseUrlInternal.
            return ProductClientConfiguration(
                commonProperties, dma, client, cohorts, userDeviceIp, userLocation,
                experimentGroup, locationApiKey, locationBaseUrl
            )
        }


        /**
         * This setter takes a non-null String, but create still rejects an empty one.
         */
        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setClient(client: String?): Builder {
            this.client = client
            return this
        }

        fun setCohorts(cohorts: String?): Builder {
            this.cohorts = cohorts
            return this
        }

        /**
         * This replaces the false default. create copies the value into the common properties
         * unchanged.
         */
        fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun setDma(dma: String?): Builder {
            this.dma = dma
            return this
        }

        fun setExperimentGroup(experimentGroup: String?): Builder {
            this.experimentGroup = experimentGroup
            return this
        }

        /**
         * The value is stored as connectTimeout in the common properties; no unit or range check
         * is made here.
         */
        fun setHttpClientTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        fun setIdToken(idToken: String): Builder {
            this.idToken = idToken
            return this
        }

        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        fun setLocationApiKey(locationApiKey: String?): Builder {
            this.locationApiKey = locationApiKey
            return this
        }

        /**
         * Accepts null, in which case locationBaseUrlInternal stays null.
         */
        fun setLocationBaseUrl(locationBaseUrl: String?): Builder {
            this.locationBaseUrl = locationBaseUrl
            return this
        }

        fun setRefreshToken(refreshToken: String): Builder {
            this.refreshToken = refreshToken
            return this
        }

        fun setTokenExpiration(tokenExpiration: Long): Builder {
            this.tokenExpiration = tokenExpiration
            return this
        }

        fun setUserDeviceIp(userDeviceIp: String?): Builder {
            this.userDeviceIp = userDeviceIp
            return this
        }

        fun setUserLocation(userLocation: String?): Builder {
            this.userLocation = userLocation
            return this
        }
    }

    /**
     * Path constants are relative, with no leading slash, because they are appended directly after
     * base URLs that end in a slash.
     */
    companion object {
        private const val PATH_LOCATION = "locator/v1/location"
        private const val PATH_INIT = "product/config/v1/init"
        private const val PATH_NAVIGATION = "{NAVIGATION_URI}"
        private const val PATH_DETAIL_PAGE = "{DETAIL_PAGE_URI}"
        private const val PATH_CONTAINER_DETAIL = "{CONTAINER_URI}"
        private const val PATH_WATCH_PAGE = "{WATCH_PAGE_URI}"
        private const val PATH_SEARCH = "{SEARCH_URI}"
        private const val PATH_EXPERIMENTS_ASSIGNED = "product/experiments/v1/assigned"
        /**
         * The trailing slash leaves room for a call sign to be appended to getEpgListingsUrl.
         */
        private const val PATH_EPG_LISTINGS = "product/live/epglistings/v1/callsign/"
        private const val PATH_ENTITY = "product/entities/v1/id/522376230770"

        /**
         * These tokens are public so callers can find and replace them in the URLs built from the
         * brace paths above.
         */
        const val PLACEHOLDER_URI = "{URI}"
        const val PLACEHOLDER_DETAIL_PAGE_URI = "{DETAIL_PAGE_URI}"
        const val PLACEHOLDER_CONTAINER_DETAIL_URI = "{CONTAINER_URI}"
        const val PLACEHOLDER_PAGE_URI = "{WATCH_PAGE_URI}"
        const val PLACEHOLDER_NAVIGATION_URI = "{NAVIGATION_URI}"
        const val PLACEHOLDER_SEARCH_URI = "{SEARCH_URI}"
        const val PLACEHOLDER_EPG_LISTINGS_URI = "{EPG_LISTINGS_URI}"
    }


}
