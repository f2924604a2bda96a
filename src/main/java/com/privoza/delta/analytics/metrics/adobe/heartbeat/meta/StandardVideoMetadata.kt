/*
 * Collects the standard video metadata for a heartbeat session as a string map. Construction alone
 * fills it: the init block calls addToMetadata once for each of 17 distinct keys. Each branch
 * reads fields from Data, feature flags or the build version and always puts a value, using a
 * placeholder string when the input is missing, empty or not positive. Because this is a HashMap,
 * iteration order does not follow the order of the calls. Flags and auth state are read only
 * during construction, so later changes do not reach an existing instance.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.convertSecondIntoMinutes
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import java.text.SimpleDateFormat
import java.util.Locale

// Standard metadata keys
private const val KEY_SERIES_NAME = "a.media.show"
private const val KEY_SEASON_NUMBER = "a.media.season"
private const val KEY_EPISODE_NUMBER = "a.media.episode"
private const val KEY_VIDEO_ID = "a.media.asset"
private const val KEY_STANDARD_GENRE = "a.media.genre"
private const val KEY_AIR_DATE = "a.media.airDate"
private const val KEY_DIGITAL_DATE = "a.media.digitalDate"
private const val KEY_RATING = "a.media.rating"
private const val KEY_SERVICE_PROVIDER = "a.media.originator"
private const val KEY_NETWORK = "a.media.network"
private const val KEY_TYPE = "a.media.adLoad"
private const val KEY_SUBSCRIPTION_TYPE = "a.media.pass.mvpd"
private const val KEY_SUBSCRIPTION_STATE = "a.media.pass.auth"
private const val KEY_FEED = "a.media.feed"
private const val KEY_FORMAT = "a.media.format"
private const val KEY_BUILD_VERSION = "page.buildVersion"
private const val KEY_AUTHENTICATION_STATE = "page.authentication_state"

/**
 * Both date branches share this pattern, which gives a four-digit year, month and day joined by
 * dashes; SimpleDateFormat built without a locale argument uses the default locale.
 */
private const val KEY_FORMAT_FOR_DATE = "yyyy-MM-dd"

// Standard metadata values
private const val VALUE_DEFAULT_SERIES = "no show"
private const val VALUE_DEFAULT_SEASON_NUMBER = "no season"
private const val VALUE_DEFAULT_EPISODE_NUMBER = "no episode"
private const val VALUE_DEFAULT_VIDEO_ID = "no asset id"
private const val VALUE_DEFAULT_GENRE = "no genre"
private const val VALUE_DEFAULT_FIRST_AIR = "no first air date"
private const val VALUE_DEFAULT_FIRST_DIGITAL = "no first digital date"
private const val VALUE_DEFAULT_RATING = "no rating"
private const val VALUE_DEFAULT_NETWORK = "no network"
private const val VALUE_DEFAULT_FEED = "no feed"
private const val VALUE_AD_TYPE_CLEAN = "CLEAN"
private const val VALUE_AD_LOAD = "1"
private const val VALUE_CLEAN_AD_LOAD = "2"
private const val VALUE_FULL_FORMAT = "1"
private const val SERIES_FNI = "FNI"

private const val KEY_ASSET_ID = "a.media.asset"
private const val KEY_SHOW = "a.media.show"
private const val KEY_SEASON = "a.media.season"
private const val KEY_EPISODE = "a.media.episode"
private const val KEY_GENRE = "a.media.genre"
private const val KEY_ORIGINATOR = "a.media.originator"
private const val KEY_FIRST_AIR_DATE = "a.media.airDate"
private const val KEY_FIRST_DIGITAL_DATE = "a.media.digitalDate"
private const val KEY_MVPD_ID = "a.media.pass.mvpd"
private const val KEY_AUTHORIZED = "a.media.pass.auth"
private const val KEY_AD_LOAD = "a.media.adLoad"
private const val KEY_STREAM_FORMAT = "a.media.format"
private const val KEY_PAGE_BUILD_VERSION = "page.buildVersion"
private const val KEY_PAGE_AUTHENTICATION_STATE = "page.authentication_state"

private const val VALUE_AUTHORIZED_UNLOCKED = "unlocked"
private const val VALUE_AUTHORIZED_LOCKED = "locked"
private const val VALUE_DEFAULT_ASSET_ID = "no asset id"
private const val VALUE_DEFAULT_SHOW = "no show"
private const val VALUE_DEFAULT_SEASON = "no season"
private const val VALUE_DEFAULT_EPISODE = "no episode"
private const val VALUE_DEFAULT_ORIGINATOR = "fbc-fox"
private const val VALUE_DEFAULT_MVPD_ID = "no mvpd"
private const val VALUE_DEFAULT_AUTHORIZED = "no subscription type"
private const val VALUE_DEFAULT_AD_LOAD = "1"
private const val VALUE_STREAM_FORMAT_TRUE = "1"
private const val VALUE_STREAM_FORMAT_FALSE = "0"
private const val VALUE_DEFAULT_TYPE_FULL_EPISODE = "0"
private const val VALUE_CONTENT_AD_TYPE_CLEAN = "2"
private const val VALUE_CONTENT_AD_TYPE_UNKNOWN = "1"
private const val VALUE_DEFAULT_BUILD_VERSION = "no build version"
private const val VALUE_NOT_AUTHENTICATED = "not authenticated"
private const val VALUE_AUTHENTICATED = "authenticated"
private const val PREVIEW_PASS_MVPD_ID = "TempPass_fbcfox_%smin"
private const val VALUE_DEFAULT_FIRST_AIR_DATE = "no first air date"
private const val VALUE_DEFAULT_FIRST_DIGITAL_DATE = "no first digital date"
private const val FORMAT_DATE = "yyyy-MM-dd"
private const val FNI = "FNI"
private const val CONTENT_AD_TYPE_CLEAN = "CLEAN"

class StandardVideoMetadata(val data: Data): HashMap<String, String>() {

    /**
     * Example of standard metadata call:
     * ~metadata: {a.media.show: 9-1-1, a.media.season: 2, a.media.episode: 16, a.media.asset: -1, a.media.genre: Crime Drama,
     * a.media.airDate: 2019-02-26, a.media.digitalDate: 2019-02-27, a.media.rating: TV-14, a.media.originator: fbc-fox,
     * a.media.network: Fox, a.media.adLoad: 1, a.media.pass.auth: unlocked, a.media.pass.mvpd: fox, a.media.feed: Fox,
     * a.media.format: 0}
     */
    init {
        addToMetadata(KEY_SERIES_NAME)
        addToMetadata(KEY_SEASON_NUMBER)
        addToMetadata(KEY_EPISODE_NUMBER)
        addToMetadata(KEY_VIDEO_ID)
        addToMetadata(KEY_STANDARD_GENRE)
        addToMetadata(KEY_AIR_DATE)
        addToMetadata(KEY_DIGITAL_DATE)
        addToMetadata(KEY_RATING)
        addToMetadata(KEY_SERVICE_PROVIDER)
        addToMetadata(KEY_NETWORK)
        addToMetadata(KEY_TYPE)
        addToMetadata(KEY_SUBSCRIPTION_TYPE)
        addToMetadata(KEY_SUBSCRIPTION_STATE)
        addToMetadata(KEY_FEED)
        addToMetadata(KEY_FORMAT)
        addToMetadata(KEY_BUILD_VERSION)
        addToMetadata(KEY_AUTHENTICATION_STATE)
    }

    /**
     * Dispatches on the key and stores one entry; it returns the previous value from put, which
     * init ignores, and an unknown key stores nothing and returns null.
     */
    private fun addToMetadata(key: String): String? {
        return when (key) {
            KEY_STANDARD_GENRE -> {
                // Only the first genre is sent, and an empty list or an empty first entry gives
                // the placeholder, so ["", "Drama"] reports no genre rather than Drama.
                put(key, data.videoItemGenreList?.takeIf { it.isNotEmpty() && it.get(0).isNotEmpty() }?.get(0) ?: VALUE_DEFAULT_GENRE)
            }
            KEY_AIR_DATE -> {
                // format throws IllegalArgumentException when the value is not something
                // SimpleDateFormat can format; the catch logs a warning and yields null, so the
                // placeholder is stored.
                put(key, data.videoItemOriginalAirDate?.let {
                    try {
                        SimpleDateFormat(KEY_FORMAT_FOR_DATE).format(it)
                    } catch (e: IllegalArgumentException) {
                        AnalyticsLogger.w("Failed to format dates")
                        null
                    }
                } ?: VALUE_DEFAULT_FIRST_AIR)
            }
            KEY_AUTHENTICATION_STATE -> {
                // Both conditions must hold, so an authenticated user with ENABLE_TVE off still
                // reports not authenticated.
                put(key, if (data.authManagerIsAuthenticated && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) "authenticated" else "not authenticated")
            }
            KEY_BUILD_VERSION -> {
                put(key, AnalyticsHelper.getBuildVersion()?.takeIf { it.isNotEmpty() } ?: "no build version")
            }
            KEY_DIGITAL_DATE -> {
                // Same formatting and fallback as the air date, applied to the published date.
                put(key, data.videoItemDatePublished?.let {
                    try {
                        SimpleDateFormat(KEY_FORMAT_FOR_DATE).format(it)
                    } catch (e: IllegalArgumentException) {
                        AnalyticsLogger.w("Failed to format dates")
                        null
                    }
                } ?: VALUE_DEFAULT_FIRST_DIGITAL)
            }
            KEY_EPISODE_NUMBER -> {
                // The value is converted to Int before the check, so 0 or a negative episode gives
                // the placeholder while 16 gives "16".
                put(key, data.videoItemEpisodeNumber?.toInt()?.takeIf { it > 0 }?.toString() ?: VALUE_DEFAULT_EPISODE_NUMBER)
            }
            KEY_FEED -> put(key, data.videoItemAssetMetaServer?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_FEED)
            KEY_FORMAT -> {
                // Only an explicit true gives 1; false and null both give 0.
                put(key, if (data.videoItemIsVideoTypeFullEpisode == true) VALUE_FULL_FORMAT else "0")
            }
            KEY_NETWORK -> put(key, data.videoItemNetwork?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_NETWORK)
            KEY_RATING -> {
                // Upper-casing uses Locale.ROOT, so tv-14 becomes TV-14 whatever the device
                // locale.
                put(key, data.videoItemContentRating?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT) ?: VALUE_DEFAULT_RATING)
            }
            KEY_SEASON_NUMBER -> {
                put(key, data.videoItemSeasonNumber?.toInt()?.takeIf { it > 0 }?.toString() ?: VALUE_DEFAULT_SEASON_NUMBER)
            }
            KEY_SERIES_NAME -> {
                // A series named FNI, in any letter case, is replaced by the item name, falling
                // back to the placeholder when that name is missing or empty; any other non-empty
                // series name is used as is.
                put(key, data.videoItemSeriesName?.takeIf { it.isNotEmpty() }?.let {
                    if (!it.equals(SERIES_FNI, true)) {
                        it
                    } else data.videoItemName?.takeIf { it1 -> it1.isNotEmpty() } ?: VALUE_DEFAULT_SERIES
                } ?: VALUE_DEFAULT_SERIES)
            }
            // The originator is fixed and does not depend on Data.
            KEY_SERVICE_PROVIDER -> put(key, "fbc-fox")
            KEY_SUBSCRIPTION_TYPE -> {
                // With ENABLE_TVE off the type is an empty string, which the put below turns into
                // no mvpd.
                val subscriptionType = if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                    val tempPass = data.authManagerIsLoggedInTorleRio

                    val time = data.torleRioFacadeTorleRioFacadeTime
                    val mvpdId = data.authManagerCurrentMvpdProviderId

                    // A logged-in temp pass takes precedence over the MVPD id; its time is
                    // converted by convertSecondIntoMinutes and embedded in the label.
                    if (tempPass) "TempPass_fbcfox_${time.convertSecondIntoMinutes()}min" else mvpdId
                } else ""
                // A null or empty MVPD id also ends up as no mvpd.
                put(key, if (subscriptionType.isNullOrEmpty()) "no mvpd" else subscriptionType)
            }
            KEY_SUBSCRIPTION_STATE -> {
                // locked or unlocked is reported only when the item requires auth and ENABLE_TVE
                // is on; a null or false requirement, or the flag being off, gives no subscription
                // type.
                put(key, data.videoItemRequiresAuth
                    ?.takeIf { it && StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) }?.let {
                        if (data.authManagerIsUserAuthenticated) "unlocked" else "locked"
                    } ?: "no subscription type")
            }
            KEY_TYPE -> {
                // The comparison ignores case, and only CLEAN maps to 2; anything else, including
                // a null ad type, gives the ordinary ad load 1.
                put(key, if (data.videoItemContentAdType?.uppercase(Locale.ROOT) == VALUE_AD_TYPE_CLEAN) {
                    VALUE_CLEAN_AD_LOAD
                } else VALUE_AD_LOAD)
            }
            KEY_VIDEO_ID -> put(key, data.videoItemAssetId?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_VIDEO_ID)
            else -> null
        }
    }
}
