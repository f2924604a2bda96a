/*
 * Builds and holds the settings for a metadata client and turns its base URL into endpoint URLs.
 * The nested Builder collects optional values through chained setters, then create() checks the
 * three required fields and copies every value into a new CommonClientConfigurationProperties. The
 * configuration keeps no state of its own: each overridden property reads and writes that shared
 * properties object. The internal URL getters append fixed relative paths to the current baseUrl,
 * so changing baseUrl later changes every derived URL.
 */
package com.valroto.android.velsavio.metadata.api.configuration

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.core.configuration.BaseClientConfiguration

/**
 * Only commonConfiguration is in the primary constructor, so the generated equals, hashCode and
 * copy depend on that object alone.
 */
data class MetadataClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?
) : BaseClientConfiguration() {

    /**
     * Every field starts as null except debugMode, which starts as false; nothing is checked until
     * create() runs.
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
         * Each setter stores its value and returns this same builder so calls can be chained;
         * calling a setter again replaces the earlier value.
         */
        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        fun setIdToken(idToken: String): Builder {
            this.idToken = idToken
            return this
        }

        fun setRefreshToken(refreshToken: String): Builder {
            this.refreshToken = refreshToken
            return this
        }

        fun setTokenExpiration(tokenExpiration: Long): Builder{
            this.tokenExpiration = tokenExpiration
            return this
        }

        fun setBaseUrl(url: String): Builder {
            baseUrl = url
            return this
        }

        fun setHttpClientTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        fun setDebugMode(isDebugMode: Boolean): Builder {
            debugMode = isDebugMode
            return this
        }

        /**
         * Finalizes the configuration.
         *
         * @return an instance of the class for which this builder was created
         */
        @Throws(IllegalArgumentException::class)
        fun create(): MetadataClientConfiguration {
            // The checks run in the order apiKey, jwtAccessToken, baseUrl, so only the first
            // missing field is reported; null and "" are both rejected, while the other five
            // fields may stay null.
            apiKey.takeUnless { it.isNullOrEmpty() }
                ?: throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            jwtAccessToken.takeUnless { it.isNullOrEmpty() }
                ?: throw IllegalArgumentException("Failed to read JwtAccessToken. This field can not be empty.")
            baseUrl.takeUnless { it.isNullOrEmpty() }
                ?: throw IllegalArgumentException("Failed to read BaseUrl. This field can not be empty.")

            // Each create() call builds a fresh properties object, so configurations from the same
            // builder do not share state.
            return MetadataClientConfiguration(
                CommonClientConfigurationProperties().apply {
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
    }

    companion object {
        private const val PATH_LIVE_PLAYER = "liveplayer/{VIDEO_ID}"
        private const val PATH_VOD_PLAYER = "vodplayer/{VIDEO_ID}"
        private const val PATH_LIVE_PLAYER_UP_NEXT = "upnext/epglistings/{ID}"
        private const val PATH_VOD_PLAYER_UP_NEXT = "upnext/videos/{ID}"
        private const val PATH_ASSET_INFO = "assetinfo/{ASSET_ID}"
        private const val PATH_WATCH_PLAYBACK_DATA = "watch"

        /**
         * These public tokens are the same strings embedded in the path constants above, for
         * example {VIDEO_ID} in both player paths and {ID} in both up-next paths.
         */
        const val PLACEHOLDER_VIDEO_ID = "{VIDEO_ID}"
        const val PLACEHOLDER_UID = "{ID}"
        const val PLACEHOLDER_ASSET_ID = "{ASSET_ID}"
    }

    /**
     * When commonConfiguration is null, this getter and the ones below return null and their
     * setters do nothing.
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
     * Unlike the other getters, this one falls back to false rather than null when the backing
     * value or object is missing.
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
     * The path is concatenated with no separator added, so a baseUrl of "base/api/" gives
     * "base/api/liveplayer/{VIDEO_ID}", while "base/api" gives "base/apiliveplayer/{VIDEO_ID}".
     */
    internal val livePlayerUrl get() = baseUrl + PATH_LIVE_PLAYER
    internal val vodPlayerUrl get() = baseUrl + PATH_VOD_PLAYER
    internal val livePlayerUpNextUrl get() = baseUrl + PATH_LIVE_PLAYER_UP_NEXT
    internal val vodPlayerUpNextUrl get() = baseUrl + PATH_VOD_PLAYER_UP_NEXT
    internal val assetInfoUrl get() = baseUrl + PATH_ASSET_INFO
    internal val watchPlaybackDataUrl get() = baseUrl + PATH_WATCH_PLAYBACK_DATA
}
