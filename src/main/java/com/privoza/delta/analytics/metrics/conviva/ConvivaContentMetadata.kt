/*
 * Turns a video item, viewer profile, play URL, live flag, MVPD details, network status and app
 * version into Conviva content metadata, filled in once when the object is built. The init block
 * sets the standard fields from these inputs and replaces null or blank values with N/A. It then
 * builds the custom tag map through tags, which writes each value through setTags and resolves the
 * channel through getChannelName and the live channel map. The static getNetworkStatus works
 * without an instance, so its result can be passed in as networkStatus.
 */
package com.privoza.delta.analytics.metrics.conviva

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.conviva.api.ContentMetadata
import com.privoza.delta.analytics.data.video.PlayerScreenResponseMetrics
import com.privoza.delta.analytics.data.video.TrackingPropertiesMetrics

import java.util.Collections
import java.util.HashMap

import kotlin.jvm.JvmStatic

import timber.log.Timber

/* Constants for Channel Mapping */
private const val CHANNEL_MAP_FX_KEY = "FX"
/**
 * Keys are uppercase call signs and values are the channel names reported to Conviva; each
 * W-suffixed key shares its base channel's value, so FXW and FX both report fx.
 */
private const val CHANNEL_MAP_FX_VALUE = "fx"
private const val CHANNEL_MAP_FXX_KEY = "FXX"
private const val CHANNEL_MAP_FXX_VALUE = "fxx"
private const val CHANNEL_MAP_FXW_KEY = "FXW"
private const val CHANNEL_MAP_FXW_VALUE = "fx"
private const val CHANNEL_MAP_FXXW_KEY = "FXXW"
private const val CHANNEL_MAP_FXXW_VALUE = "fxx"
private const val CHANNEL_MAP_FXM_KEY = "FXM"
private const val CHANNEL_MAP_FXM_VALUE = "fxm"
private const val CHANNEL_MAP_NGC_KEY = "NGC"
private const val CHANNEL_MAP_NGC_VALUE = "ngc"
private const val CHANNEL_MAP_NGCW_KEY = "NGCW"
private const val CHANNEL_MAP_NGCW_VALUE = "ngc"
private const val CHANNEL_MAP_NGEOWILD_KEY = "NGEOWILD"
private const val CHANNEL_MAP_NGEOWILD_VALUE = "ngw"

/* Constants for Conviva Tags*/
private const val TAG_C3_VIDEO_IS_LIVE = "c3.video.isLive"
/**
 * These strings are the keys of the custom tag map.
 */
private const val TAG_APP_NAME = "appName"
private const val TAG_APP_VERSION = "appVersion"
private const val TAG_AUTH_REQUIRED = "authRequired"
private const val TAG_BAND = "brand"
private const val TAG_CHANNEL = "channel"
private const val TAG_CONNECTION_TYPE = "connectionType"
private const val TAG_CONTENT_ID = "contentId"
private const val TAG_CONTENT_TYPE = "contentType"
private const val TAG_MVPD = "mvpd"
private const val TAG_PLAYER_VERSION = "playerVersion"
private const val VALUE_PLAYER_VERSION = "ExoPlayer 2.11.3"
private const val TAG_UID = "uID"
private const val TAG_SHOW = "show"
private const val TAG_FREE_WHEEL_SITE_SECTION = "freewheelSiteSection"
private const val TAG_LOCAL_STATION = "localStation"
private const val TAG_USER_STATUS = "userStatus"
private const val TAG_CUSTOM_TAG_PROFILE_ID = "dcgProfileId"
private const val TAG_OPTIMIZELY_TEST_ID = "optimizelytestID"
private const val VALUE_US_AUTHENTICATED = "Authenticated"
private const val VALUE_US_UNAUTHENTICATED = "Unauthenticated"
private const val VALUE_NS_WIFI = "WIFI"
private const val VALUE_NS_CELLULAR = "Cellular"
private const val VALUE_NS_NO_NETWORK = "noNetwork"
/**
 * Stands in for any missing value, so every tag key is always present in the map.
 */
private const val NO_TRACKING_DATA = "N/A"
private const val FOX = "fox"

/**
 * Contains all video information required to track in Conviva.
 *
 * @param videoItem object containing videoTracking information including [assetName] and [defaultResource])
 * @property profileId identifier for human user (not device)
 * @property isLive stream type VOD or Live
 * @property mvpdDisplayName displayName of MVPD (Multichannel Video Programming Distributor)
 * @property isMvpdAuthenticated flag indicating if MVPD is authenticated
 */
data class ConvivaContentMetadata(
    val videoItem: PlayerScreenResponseMetrics?,
    val profileId: String?,
    val playUrl: String?,
    val isLive: Boolean,
    val mvpdDisplayName: String?,
    val isMvpdAuthenticated: Boolean?,
    val networkStatus: String?,
    val packageInfoVersionName: String?
) : ContentMetadata() {

    companion object {
        /**
         * Returns the current connectivity status
         */
        @JvmStatic
        fun getNetworkStatus(connectivityManager: ConnectivityManager?): String? {
            // A null ConnectivityManager does not give null: both transport checks fall back to
            // false and the result is noNetwork. Null is returned only when a call throws.
            return try {
                val activeNetwork = connectivityManager?.activeNetwork
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
                val hasWifiTransport = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                val hasCellularTransport = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false

                // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular
                // transport is reported as WIFI.
                when {
                    hasWifiTransport -> VALUE_NS_WIFI
                    hasCellularTransport -> VALUE_NS_CELLULAR
                    else -> VALUE_NS_NO_NETWORK
                }
            } catch (ex: Exception) {
                Timber.e("Failed to get network status")
                null
            }
        }
    }

    /**
     * This property must stay above the init block, because initializers and init blocks run in
     * declaration order. The init block reaches this map through tags and getChannelName, so
     * moving it below would leave it null at that point.
     */
    private val CHANNEL_MAP_LIVESTREAM = Collections.unmodifiableMap(
        HashMap<String, String>().apply {
            put(CHANNEL_MAP_FX_KEY, CHANNEL_MAP_FX_VALUE)           // FX >> fx
            put(CHANNEL_MAP_FXW_KEY, CHANNEL_MAP_FXW_VALUE)         // FXW >> fx
            put(CHANNEL_MAP_FXX_KEY, CHANNEL_MAP_FXX_VALUE)         // FXX >> fxx
            put(CHANNEL_MAP_FXXW_KEY, CHANNEL_MAP_FXXW_VALUE)       // FXXW >> fxx
            put(CHANNEL_MAP_FXM_KEY, CHANNEL_MAP_FXM_VALUE)         // FXM >> fxm
            put(CHANNEL_MAP_NGC_KEY, CHANNEL_MAP_NGC_VALUE)         // NGC >> ngc
            put(CHANNEL_MAP_NGCW_KEY, CHANNEL_MAP_NGCW_VALUE)       // NGCW >> ngc
            put(CHANNEL_MAP_NGEOWILD_KEY, CHANNEL_MAP_NGEOWILD_VALUE) // NGEOWILD >> ngw
        }
    )

    init {
        // Null or whitespace-only strings become N/A here. The custom tags below test only for
        // null or empty, so a string of spaces passes through there unchanged.
        assetName = videoItem?.trackDataProperties?.assetName?.takeIf { it.isNotBlank() } ?: NO_TRACKING_DATA
        defaultResource = videoItem?.trackDataProperties?.cdn?.takeIf { it.isNotBlank() } ?: NO_TRACKING_DATA
        viewerId = profileId?.takeIf { it.isNotBlank() } ?: NO_TRACKING_DATA
        streamType = if (isLive) StreamType.LIVE else StreamType.VOD
        applicationName = videoItem?.trackDataProperties?.platform?.takeIf { it.isNotBlank() } ?: NO_TRACKING_DATA
        streamUrl = playUrl?.takeIf { it.isNotBlank() } ?: NO_TRACKING_DATA
        // For Custom Tags We are using Map
        custom = tags(videoItem?.trackDataProperties)
    }

    /**
     * Builds a new map on each call and sets 18 distinct keys once each, so the map always holds
     * 18 entries. Missing values hold N/A rather than being left out.
     */
    private fun tags(trackDataProperties: TrackingPropertiesMetrics?): HashMap<String, String> {
        val tagsMap = HashMap<String, String>()

        // Writes the string true or false.
        tagsMap.setTags(TAG_C3_VIDEO_IS_LIVE, isLive.toString())
        tagsMap.setTags(TAG_APP_NAME, trackDataProperties?.appName)
        tagsMap.setTags(TAG_APP_VERSION, packageInfoVersionName)
        // A null videoItem or a null flag gives N/A.
        tagsMap.setTags(
            TAG_AUTH_REQUIRED,
            if (isLive) videoItem?.requiresAuthLive?.toString() else videoItem?.requiresAuth?.toString()
        )
        tagsMap.setTags(TAG_BAND, trackDataProperties?.brand)
        // A null channel name, such as when the network field is missing, becomes N/A.
        tagsMap.setTags(TAG_CHANNEL, getChannelName(trackDataProperties))
        tagsMap.setTags(TAG_CONNECTION_TYPE, networkStatus)
        tagsMap.setTags(TAG_CONTENT_ID, trackDataProperties?.contentId)
        tagsMap.setTags(TAG_CONTENT_TYPE, trackDataProperties?.contentType)
        tagsMap.setTags(TAG_MVPD, mvpdDisplayName)
        tagsMap.setTags(TAG_PLAYER_VERSION, VALUE_PLAYER_VERSION)
        tagsMap.setTags(TAG_UID, trackDataProperties?.uID)
        tagsMap.setTags(TAG_SHOW, trackDataProperties?.show)
        tagsMap.setTags(TAG_FREE_WHEEL_SITE_SECTION, videoItem?.siteSection)
        tagsMap.setTags(TAG_LOCAL_STATION, trackDataProperties?.localStation)
        // A null flag maps to null and is then written as N/A. true gives Authenticated and false
        // gives Unauthenticated.
        tagsMap.setTags(
            TAG_USER_STATUS,
            isMvpdAuthenticated?.let { if (isMvpdAuthenticated) VALUE_US_AUTHENTICATED else VALUE_US_UNAUTHENTICATED }
        )
        tagsMap.setTags(TAG_CUSTOM_TAG_PROFILE_ID, profileId)
        tagsMap.setTags(
            TAG_OPTIMIZELY_TEST_ID,
            ""
        )

        return tagsMap
    }

    /**
     * Only null and empty input is replaced. For example, null and an empty string both store N/A,
     * while a single space is stored as it is.
     */
    private fun HashMap<String, String>.setTags(tag: String, data: String?) {
        put(tag, data.takeUnless { it.isNullOrEmpty() } ?: NO_TRACKING_DATA)
    }

    /**
     * Video on demand, or live with no call sign, uses the network field. Otherwise the call sign
     * is looked up in the live channel map.
     */
    private fun getChannelName(trackDataProperties: TrackingPropertiesMetrics?): String? {
        val callSign = videoItem?.callSign
        return if (!isLive || callSign.isNullOrEmpty()) {
            trackDataProperties?.network
        } else {
            // The return inside let exits getChannelName itself. For example, live FXXW gives fxx,
            // while a live call sign that is not in the map gives fox.
            CHANNEL_MAP_LIVESTREAM[callSign.toString()].let {
                return if (it.isNullOrEmpty()) FOX else it
            }
        }
    }
}
