/*
 * Assembles session-start context metadata as a string map that the class extends, with forty-one
 * keys covering titles, show, season, episode, network, rating, authorization and playback flags.
 * buildContextMetadata passes each key literal to addToMetadata in a fixed order, and the matching
 * branch derives a value from Data, the feature flag reader, shared analytics data or the build
 * version, then stores it with put. Several branches read computed properties such as format,
 * title, season, episode and airDate, which recompute from Data on every access. Missing data
 * usually becomes a placeholder string, but the two affiliate keys are left out of the map
 * entirely for live content.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import android.annotation.SuppressLint
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import java.text.SimpleDateFormat

private const val KEY_VIDEO_TITLE = "video.title"
private const val KEY_VIDEO_PLAYER_ID = "video.playerid"
private const val KEY_VIDEO_SPONSOR = "video.sponsor"
private const val KEY_VIDEO_SHOW = "video.show"
private const val KEY_VIDEO_SEASON = "video.season"
private const val KEY_VIDEO_EPISODE_NUMBER = "video.episode"
private const val KEY_VIDEO_ASSET_TYPE = "video.assettype"
private const val KEY_VIDEO_NETWORK = "video.network"
private const val KEY_VIDEO_AUTH_NETWORK = "video.authorizing_network"
private const val KEY_VIDEO_MVPD = "video.mvpd"
private const val KEY_VIDEO_RATING = "video.rating"
private const val KEY_VIDEO_AUTOPLAY = "video.autoplay"
private const val KEY_VIDEO_STATION_ID = "video.stationid"
private const val KEY_VIDEO_AIR_DATE = "video.airdate"
private const val KEY_VIDEO_CC_OPTIONS = "video.closedcaptionoptions"
private const val KEY_VIDEO_SPORTS_TYPE = "video.sportstype"
private const val KEY_VIDEO_GENRE = "video.genre"
private const val KEY_VIDEO_EMBEDDED_HOST = "video.embeddedhost"
private const val KEY_VIDEO_FEED_NAME = "video.feedname"
private const val KEY_VIDEO_TMS_ID = "video.tms_id"
private const val KEY_VIDEO_AUTH_NETWORK_LIST = "video.authorizing_network_list"
private const val KEY_VIDEO_WPR = "video.wpr"
private const val KEY_VIDEO_AFFILIATE_WINDOW = "video.affwin"
private const val KEY_VIDEO_AFFILIATE_PROGRAM_TYPE = "video.assetType"
private const val KEY_VIDEO_URL = "video.url"
private const val KEY_VIDEO_CONCAT_TITLE = "video.concattitle"
private const val KEY_VIDEO_CONTENT_AD_TYPE = "video.contentadtype"
private const val KEY_VIDEO_CONTINUES_PLAY = "video.isContinuous"
private const val KEY_VIDEO_CONTENT_SUBSCRIPTION_TYPE = "video.contentsubscriptiontype"
private const val KEY_VIDEO_SCREEN_LAYOUT = "video.screenLayout"
private const val KEY_VIDEO_SOURCE = "video.source"
private const val KEY_VIDEO_UGC_CLIP = "video.ugcclip"
private const val KEY_VIDEO_LVS = "video.lvs"

private const val KEY_VIDEO_CAST_SOURCE = "video.castSource"
private const val KEY_VIDEO_IS_RESUMED = "video.isResume"
private const val KEY_VIDEO_IS_RESTART = "video.isRestart"
private const val KEY_VIDEO_CROSS_DEVICE_PLAY = "video.crossDevicePlay"
private const val KEY_USER_DCG_PROFILE_ID = "user.dcg_profile_id"
private const val KEY_USER_NETWORK_ENTITLEMENTS = "user.network_entitlement_list"
private const val KEY_PAGE_BUILD_VERSION = "page.buildVersion"
private const val KEY_PAGE_AUTHENTICATION_STATE = "page.authentication_state"

private const val VALUE_TRUE = "true"
private const val VALUE_FALSE = "false"
private const val VALUE_DEFAULT_EPISODE_LENGTH = 3600.0

private const val VALUE_FORMATTED_SEASON = "s%S"
private const val VALUE_FORMATTED_EPISODE = "e%S"
private const val VALUE_DEFAULT_AIR_DATE = "no airdate"
private const val VALUE_DEFAULT_FEED_NAME = "no feed name"
private const val VALUE_DEFAULT_TITLE = "no title"
private const val VALUE_DEFAULT_TYPE = "no type"
private const val VALUE_DEFAULT_SERIES_NAME = "no show name"
private const val VALUE_DEFAULT_EPISODE = "no episode"
private const val VALUE_DEFAULT_SEASON_NAME = "no season"
private const val VALUE_DEFAULT_NETWORK = "no network"
private const val VALUE_DEFAULT_SOURCE = "no source"
private const val VALUE_DEFAULT_AUTHORIZING_NETWORK = "no authorizing network"
private const val VALUE_DEFAULT_URL = "no url"
private const val VALUE_DEFAULT_STATION_ID = "no stationid"
private const val VALUE_DEFAULT_TMS_ID = "no tms id"
private const val VALUE_DEFAULT_VIDEO_AFFILIATE_WINDOW = "no affiliate window"
private const val VALUE_DEFAULT_VIDEO_AFFILIATE_PROGRAM = "no type"
private const val VALUE_DEFAULT_MVPD = "no mvpd"
private const val VALUE_DEFAULT_SPONSOR = "no sponsor"
private const val VALUE_DEFAULT_SPORTS_TYPE = "no sport"
private const val VALUE_DEFAULT_CONTENT_RATING = "no rating"
private const val VALUE_DEFAULT_GENRE = "no genre"
private const val VALUE_DEFAULT_CAST_SOURCE = "no cast source"
private const val VALUE_DEFAULT_CONTENT_AD_TYPE = "no video type"
private const val VALUE_DEFAULT_NO_SUBSCRIPTION_TYPE = "no subscription type"
private const val VALUE_DEFAULT_PROFILE_ID = ""
private const val VALUE_DEFAULT_ENTITLEMENTS = "no entitlements"
private const val VALUE_DEFAULT_WPR = "no wpr"
private const val VALUE_DEFAULT_UGC_CLIP = "none"
private const val VALUE_DEFAULT_AUTOPLAY = VALUE_TRUE


private const val VALUE_VIDEO_TYPE_EPISODE = "episode"
private const val VALUE_VIDEO_TYPE_CLIP = "clip"
private const val VALUE_VIDEO_TYPE_MOVIE = "movie"

private const val VALUE_SUBSCRIPTION_TYPE_PUBLIC = "unlocked"
private const val VALUE_SUBSCRIPTION_TYPE_ENTITLED = "locked"

private const val VALUE_FORMAT_SHORT_FORM = "short-form"
private const val VALUE_FORMAT_LONG_FORM = "long-form"
private const val VALUE_FORMAT_DEFAULT = "no format"

private const val VALUE_CC_CAPTION_YES = "language=en|color=#000000|weight=12"
private const val VALUE_CC_CAPTION_NO = "no closed captions options"
private const val VALUE_DEFAULT_SCREEN_LAYOUT = "no multiview"

private const val AIR_DATE_FORMAT = "MM/dd/yyyy"

private const val VALUE_AUTHENTICATED = "authenticated"
private const val VALUE_NOT_AUTHENTICATED = "not authenticated"

class SessionStartContextMetadata(
    val data: Data
) : HashMap<String, String>() {

    /**
     * Read once when the instance is created. The ENABLE_TVE checks for mvpd, authorizing network,
     * subscription type and authentication state all go through this reader.
     */
    val featureFlagReader: FeatureFlagReader = StaticFeatureFlagReader.reader

    /**
     * Each literal must match a case in addToMetadata exactly, including letter case:
     * "video.assettype" and "video.assetType" are separate keys. A literal that matches no case is
     * ignored without error.
     */
    fun buildContextMetadata() : SessionStartContextMetadata {

        addToMetadata("user.dcg_profile_id")
        addToMetadata("video.concattitle")
        addToMetadata("video.tms_id")
        // Only the first genre in the list is used. A null list, an empty list or an empty first
        // entry all give "no genre".
        addToMetadata("video.genre")
        addToMetadata("video.assettype")
        addToMetadata("video.contentadtype")
        addToMetadata("video.lvs")
        addToMetadata("video.rating")
        addToMetadata("video.source")
        addToMetadata("video.network")
        addToMetadata("video.playerid")
        // The title entry is the title and the episode length joined by "|", for example
        // "Pilot|2640.0", because the length is a Double.
        addToMetadata("video.title")
        addToMetadata("video.wpr")
        // Any non-null captioning manager yields the fixed caption options string; the manager's
        // own state is not consulted.
        addToMetadata("video.closedcaptionoptions")
        addToMetadata("video.show")
        addToMetadata("video.season")
        // Outside full episodes this stores "no episode" even when an episode number exists,
        // whereas the concatenated title always uses the episode property.
        addToMetadata("video.episode")
        addToMetadata("video.embeddedhost")
        addToMetadata("video.contentsubscriptiontype")
        addToMetadata("video.url")
        addToMetadata("video.ugcclip")
        // The MVPD id is stored only when it is non-empty and ENABLE_TVE is on; otherwise the
        // value is "no mvpd".
        addToMetadata("video.mvpd")
        addToMetadata("video.airdate")
        addToMetadata("video.isResume")
        addToMetadata("video.sportstype")
        addToMetadata("video.autoplay")
        addToMetadata("video.sponsor")
        addToMetadata("video.feedname")
        addToMetadata("video.stationid")
        // When isLive() is true, this branch and the "video.assetType" branch execute return null
        // before put runs, so neither key appears in the map.
        addToMetadata("video.affwin")
        addToMetadata("video.assetType")
        addToMetadata("video.isContinuous")
        addToMetadata("video.screenLayout")
        addToMetadata("page.buildVersion")
        addToMetadata("page.authentication_state")
        addToMetadata("video.isRestart")
        addToMetadata("user.network_entitlement_list")
        addToMetadata("video.authorizing_network_list")
        // With ENABLE_TVE on, the value is data.authorizingNetwork, falling back to the network.
        // With the flag off, it is the app id from a DalvoLioStatus.Success held in
        // SharedAnalyticsData, or "no authorizing network" when the status is not Success or the
        // id is null or empty.
        addToMetadata("video.authorizing_network")
        addToMetadata("video.crossDevicePlay")
        // The cast source id is kept only for cross-device playback with a non-empty id; otherwise
        // "no cast source" is stored.
        addToMetadata("video.castSource")

        return this

    }

    /**
     * CheckResult is suppressed because every branch's put returns the previous value, and nothing
     * uses it; buildContextMetadata ignores the return value of this method as well.
     */
    @SuppressLint("CheckResult")
    private fun addToMetadata(key: String): Any? {

        // Most branches use the same pattern: a nullable Data field filtered by takeIf {
        // isNotEmpty() } with a placeholder after ?:, so null and empty strings are treated alike.
        // A few keys, such as sport type, sponsor, autoplay, UGC clip and screen layout, always
        // store fixed strings, and the boolean flags are stored as "true" or "false" through
        // toString.
        return when (key) {
            "user.dcg_profile_id" -> put(key, data.profileManagerProfileId?.takeIf { it.isNotEmpty() } ?: "")
            "video.concattitle" -> {
                // Season and episode receive their prefix only when present, compared
                // case-insensitively against the placeholders. Season 3 and episode 7 give "s3"
                // and "e7"; %S upper-cases its argument, which leaves digits unchanged.
                var season = this.season
                var episode = this.episode
                if (!season.equals("no season", true)) season = String.format("s%S", season)
                if (!episode.equals("no episode", true)) episode = String.format("e%S", episode)
                // Seven fields are joined with "|" in the order show, title, season, episode, air
                // date, length and format, for example "Show|Pilot|s3|e7|no
                // airdate|2640.0|long-form".
                put(key, listOf(this.seriesName, this.title, season, episode, this.airDate, this.episodeLength, this.format).joinToString("|"))
            }
            "video.tms_id" -> put(key, data.videoItemTmsId?.takeIf { it.isNotEmpty() } ?: "no tms id")
            "video.genre" -> put(key, data.videoItemGenreList?.let { it.ifEmpty { listOf("no genre") }.first().takeIf { first -> first.isNotEmpty() } ?: "no genre" } ?: "no genre")
            "video.assettype" -> put(key, getVideoAssetType())
            "video.contentadtype" -> put(key, data.videoItemContentAdType?.takeIf { it.isNotEmpty() } ?: "no video type")
            "video.lvs" -> put(key, this.format)
            "video.rating" -> put(key, data.videoItemContentRating?.takeIf { it.isNotEmpty() } ?: "no rating")
            "video.source" -> put(key, data.videoItemNetwork?.takeIf { it.isNotEmpty() } ?: "no source")
            "video.network" -> put(key, this.network)
            "video.playerid" -> put(key, data.adobePlayerId)
            "video.title" -> put(key, title + "|" + episodeLength)
            "video.wpr" -> put(key, data.videoItemGuid?.takeIf { it.isNotEmpty() } ?: "no wpr")
            "video.closedcaptionoptions" -> put(key, data.captioningManager?.let { "language=en|color=#000000|weight=12" } ?: "no closed captions options")
            "video.show" -> put(key, this.seriesName)
            "video.season" -> put(key, this.season)
            "video.episode" -> put(key, if (isVideoTypeFullEpisode()) this.episode else "no episode")
            "video.embeddedhost" -> put(key, data.embeddedHost)
            "video.contentsubscriptiontype" -> put(key, getContentSubscriptionType(data.videoItemRequiresAuth))
            "video.url" -> put(key, data.videoItemUrl?.takeIf { it.isNotEmpty() } ?: "no url")
            "video.ugcclip" -> put(key, "none")
            "video.mvpd" -> put(key, data.authManagerCurrentMvpdProviderId?.let { if (it.isNotEmpty() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) it else null } ?: "no mvpd")
            "video.airdate" -> put(key, this.airDate)
            "video.isResume" -> put(key, data.isResume.toString())
            "video.sportstype" -> put(key, "no sport")
            "video.autoplay" -> put(key, "true")
            "video.sponsor" -> put(key, "no sponsor")
            "video.feedname" -> put(key ,data.videoItemAssetMetaServer?.takeIf { it.isNotEmpty() } ?: "no feed name")
            "video.stationid" -> put(key, data.videoItemCallSign?.takeIf { it.isNotEmpty() } ?: "no stationid")
            "video.affwin" -> put(key, if (isLive()) return null else data.videoItemTrackingDataPropAffWin?.takeIf { it.isNotEmpty() } ?: "no affiliate window")
            "video.assetType" -> put(key, if (isLive()) return null else data.videoItemTrackingDataPropAffProg?.takeIf { it.isNotEmpty() } ?: "no type")
            "video.isContinuous" -> put(key, data.isContinuousPlay.toString())
            "video.screenLayout" -> put(key, "no multiview")
            "page.buildVersion" -> put(key, AnalyticsHelper.getBuildVersion())
            "page.authentication_state" -> put(key, if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) if (data.authManagerIsAuthenticated) "authenticated" else "not authenticated" else "not authenticated")
            "video.isRestart" -> put(key, data.isVideoRestarted.toString())
            "user.network_entitlement_list" -> put(key, data.authManagerUserNetworkEntitlements?.takeIf { it.isNotEmpty() } ?: "no entitlements")
            "video.authorizing_network_list" -> put(key, data.authorizingNetworkList?.takeIf { it.isNotEmpty() } ?: "no authorizing network")
            "video.authorizing_network" -> put(key, if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) getAuthorizingNetwork(data.authorizingNetwork, network) else (SharedAnalyticsData.dalvoLioStatus as? DalvoLioStatus.Success)?.dalvoLio?.products?.appId?.takeIf { it.isNotEmpty() } ?: "no authorizing network")
            "video.crossDevicePlay" -> put(key, if (data.isCrossDevice) "true" else "false")
            "video.castSource" -> put(key, if (data.isCrossDevice && data.castSourceId.isNotEmpty()) data.castSourceId else "no cast source")
            else -> null
        }


    }

    /**
     * A non-null video type is required, but its text is not compared here. The result is episode
     * when the item is a full episode or live and the movie flag is exactly false. Otherwise it is
     * clip when the item is not live and the movie flag is false or null, and movie in all
     * remaining cases. For example, a non-live full episode with a null movie flag fails the first
     * test and becomes "clip".
     */
    private fun getVideoAssetType(): String {
        return data.videoItemVideoType?.let { videoType ->
            if ((isVideoTypeFullEpisode() || isLive()) && data.videoItemIsVideoTypeMovie == false) {
                "episode"
            } else if (!isLive() && data.videoItemIsVideoTypeMovie != true) {
                "clip"
            } else {
                "movie"
            }
        } ?: "no type"
    }

    /**
     * A null flag counts as not a full episode.
     */
    private fun isVideoTypeFullEpisode(): Boolean {
        return data.videoItemIsVideoTypeFullEpisode == true
    }

    private fun isLive(): Boolean {
        // Live means playAction equals 1104; a null playAction is never live.
        return data.playAction != null && data.playAction == 1104
    }

    private fun getAuthorizingNetwork(authorizingNetwork: String, network: String): String {
        // At the only call site, network is the property, which is never empty. An empty
        // authorizing network therefore yields the network value or "no network", not this
        // method's own placeholder.
        return authorizingNetwork.takeIf { it.isNotEmpty() } ?: network.takeIf { it.isNotEmpty() } ?: "no authorizing network"
    }

    private fun getContentSubscriptionType(auth: Boolean?): String {
        // A null requirement, or ENABLE_TVE being off, gives "no subscription type". Otherwise
        // true gives "locked" and false gives "unlocked".
        return auth?.let { requiresAuth ->
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                requiresAuth
            } else {
                null
            }
        }?.let { if (it) "locked" else "unlocked" } ?: "no subscription type"
    }

    /**
     * Long-form covers full episodes, a video type of "movie" in any letter case, and live items;
     * every other non-empty type is short-form. The early return exits the getter with "no format"
     * when the type is empty, and a null type gives the same value.
     */
    val format: String get() {
        return data.videoItemVideoType?.let { videoType ->
            if (videoType.isEmpty()) return "no format"
            if (isVideoTypeFullEpisode() || (data.videoItemVideoType.equals("movie", true)) || isLive()) {
                "long-form"
            } else {
                "short-form"
            }
        } ?: "no format"
    }

    val seriesName: String get() {
        return data.videoItemSeriesName?.takeIf { it.isNotEmpty() }  ?: "no show name"
    }

    val title: String get() {
        return data.videoItemName?.takeIf { it.isNotEmpty() }  ?: "no title"
    }

    val season: String get() {
        // Only positive season numbers are kept; 0 and negative numbers become "no season". The
        // episode property follows the same rule.
        return data.videoItemSeasonNumber?.let { if (it > 0) it.toString() else null } ?: "no season"
    }

    val episode: String get() {
        return data.videoItemEpisodeNumber?.let { if (it > 0) it.toString() else null } ?: "no episode"
    }

    val episodeLength: Double get() {
        // A missing duration is reported as 3600.0 seconds, and this value also appears in the
        // title and the concatenated title.
        return data.videoItemDurationInSeconds?.toDouble() ?: 3600.0
    }

    val network: String get() {
        return data.videoItemNetwork?.takeIf { it.isNotEmpty() } ?: "no network"
    }

    val airDate: String get() {
        return data.videoItemOriginalAirDate?.let {
            try {
                // A new formatter is created on every access and uses the device's default locale
                // and time zone. IllegalArgumentException, which format throws for a value it
                // cannot format, is logged and replaced by the placeholder.
                SimpleDateFormat("MM/dd/yyyy").format(it)
            } catch (e: IllegalArgumentException) {
                AnalyticsLogger.e("Unable to format air date.")
                "no airdate"
            }
        } ?: "no airdate"
    }

    companion object {
        const val USER_TYPE_EMAIL = "email"
        const val USER_TYPE_SOCIAL = "social"
    }
}
