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

class SessionStartContextMetadata(
    val data: Data
) : HashMap<String, String>() {

    /**
     * Read once when the object is built, so every TVE check in this instance uses the same
     * reader.
     */
    val featureFlagReader: FeatureFlagReader = StaticFeatureFlagReader.getReader()

    fun buildContextMetadata() : SessionStartContextMetadata {

        // Keys are inserted in this order; a repeated key would overwrite the earlier value, since
        // the map holds one value per key. "video.assettype" and "video.assetType" differ in case
        // and are separate entries.
        addToMetadata("user.dcg_profile_id")
        addToMetadata("video.concattitle")
        addToMetadata("video.tms_id")
        addToMetadata("video.genre")
        addToMetadata("video.assettype")
        addToMetadata("video.contentadtype")
        addToMetadata("video.lvs")
        addToMetadata("video.rating")
        addToMetadata("video.source")
        addToMetadata("video.network")
        addToMetadata("video.playerid")
        addToMetadata("video.title")
        addToMetadata("video.wpr")
        addToMetadata("video.closedcaptionoptions")
        addToMetadata("video.show")
        addToMetadata("video.season")
        addToMetadata("video.episode")
        addToMetadata("video.embeddedhost")
        addToMetadata("video.contentsubscriptiontype")
        addToMetadata("video.url")
        addToMetadata("video.ugcclip")
        addToMetadata("video.mvpd")
        addToMetadata("video.airdate")
        addToMetadata("video.isResume")
        addToMetadata("video.sportstype")
        addToMetadata("video.autoplay")
        addToMetadata("video.sponsor")
        addToMetadata("video.feedname")
        addToMetadata("video.stationid")
        addToMetadata("video.affwin")
        addToMetadata("video.assetType")
        addToMetadata("video.isContinuous")
        addToMetadata("video.screenLayout")
        addToMetadata("page.buildVersion")
        addToMetadata("page.authentication_state")
        addToMetadata("video.isRestart")
        addToMetadata("user.network_entitlement_list")
        addToMetadata("video.authorizing_network_list")
        addToMetadata("video.authorizing_network")
        addToMetadata("video.crossDevicePlay")
        addToMetadata("video.castSource")

        return this

    }

    @SuppressLint("CheckResult")
    private fun addToMetadata(key: String): Any? {

        // Each branch returns the previous value held by put, or null; buildContextMetadata
        // ignores the result, and keys not listed here fall to else and add nothing.
        return when (key) {
            "user.dcg_profile_id" -> put(key, data.getProfileManagerProfileId()?.takeIf { it.isNotEmpty() } ?: "")
            "video.concattitle" -> {
                var season = this.season
                var episode = this.episode
                // %S upper-cases the formatted argument, so a numeric season comes out unchanged,
                // e.g. 3 becomes "s3"; the placeholder "no season" is left without a prefix.
                if (!season.equals("no season", true)) season = String.format("s%S", season)
                if (!episode.equals("no episode", true)) episode = String.format("e%S", episode)
                // Joins seven fields with "|", e.g.
                // "Show|Title|s3|e5|01/02/2020|1800.0|long-form"; missing fields keep their
                // placeholder text, so the field count is always seven.
                put(key, listOf(this.seriesName, this.title, season, episode, this.airDate, this.episodeLength, this.format).joinToString("|"))
            }
            "video.tms_id" -> put(key, data.getVideoItemTmsId()?.takeIf { it.isNotEmpty() } ?: "no tms id")
            "video.genre" -> put(key, data.getVideoItemGenreList()?.let { it.ifEmpty { listOf("no genre") }.first().takeIf { first -> first.isNotEmpty() } ?: "no genre" } ?: "no genre")
            "video.assettype" -> put(key, getVideoAssetType())
            "video.contentadtype" -> put(key, data.getVideoItemContentAdType()?.takeIf { it.isNotEmpty() } ?: "no video type")
            "video.lvs" -> put(key, this.format)
            "video.rating" -> put(key, data.getVideoItemContentRating()?.takeIf { it.isNotEmpty() } ?: "no rating")
            "video.source" -> put(key, data.getVideoItemNetwork()?.takeIf { it.isNotEmpty() } ?: "no source")
            "video.network" -> put(key, this.network)
            "video.playerid" -> put(key, data.getAdobePlayerId())
            "video.title" -> put(key, title + "|" + episodeLength)
            "video.wpr" -> put(key, data.getVideoItemGuid()?.takeIf { it.isNotEmpty() } ?: "no wpr")
            "video.closedcaptionoptions" -> put(key, data.getCaptioningManager()?.let { "language=en|color=#000000|weight=12" } ?: "no closed captions options")
            "video.show" -> put(key, this.seriesName)
            "video.season" -> put(key, this.season)
            "video.episode" -> put(key, if (isVideoTypeFullEpisode()) this.episode else "no episode")
            "video.embeddedhost" -> put(key, data.getEmbeddedHost())
            "video.contentsubscriptiontype" -> put(key, getContentSubscriptionType(data.getVideoItemRequiresAuth()))
            "video.url" -> put(key, data.getVideoItemUrl()?.takeIf { it.isNotEmpty() } ?: "no url")
            "video.ugcclip" -> put(key, "none")
            "video.mvpd" -> put(key, data.getAuthManagerCurrentMvpdProviderId()?.let { if (it.isNotEmpty() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) it else null } ?: "no mvpd")
            "video.airdate" -> put(key, this.airDate)
            "video.isResume" -> put(key, data.isResume().toString())
            "video.sportstype" -> put(key, "no sport")
            "video.autoplay" -> put(key, "true")
            "video.sponsor" -> put(key, "no sponsor")
            "video.feedname" -> put(key ,data.getVideoItemAssetMetaServer()?.takeIf { it.isNotEmpty() } ?: "no feed name")
            "video.stationid" -> put(key, data.getVideoItemCallSign()?.takeIf { it.isNotEmpty() } ?: "no stationid")
            "video.affwin" -> put(key, if (isLive()) return null else data.getVideoItemTrackingDataPropAffWin()?.takeIf { it.isNotEmpty() } ?: "no affiliate window")
            "video.assetType" -> put(key, if (isLive()) return null else data.getVideoItemTrackingDataPropAffProg()?.takeIf { it.isNotEmpty() } ?: "no type")
            "video.isContinuous" -> put(key, data.isContinuousPlay().toString())
            "video.screenLayout" -> put(key, "no multiview")
            "page.buildVersion" -> put(key, AnalyticsHelper.getBuildVersion())
            "page.authentication_state" -> put(key, if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) if (data.getAuthManagerIsAuthenticated()) "authenticated" else "not authenticated" else "not authenticated")
            "video.isRestart" -> put(key, data.isVideoRestarted().toString())
            "user.network_entitlement_list" -> put(key, data.getAuthManagerUserNetworkEntitlements()?.takeIf { it.isNotEmpty() } ?: "no entitlements")
            "video.authorizing_network_list" -> put(key, data.getAuthorizingNetworkList()?.takeIf { it.isNotEmpty() } ?: "no authorizing network")
            "video.authorizing_network" -> put(key, if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) getAuthorizingNetwork(data.getAuthorizingNetwork().takeIf { it.isNotEmpty() } ?: "no authorizing network", network) else (SharedAnalyticsData.dalvoLioStatus as? DalvoLioStatus.Success)?.dalvoLio?.products?.appId?.takeIf { it.isNotEmpty() } ?: "no authorizing network")
            "video.crossDevicePlay" -> put(key, if (data.isCrossDevice()) "true" else "false")
            "video.castSource" -> put(key, if (data.isCrossDevice() && data.getCastSourceId().isNotEmpty()) data.getCastSourceId() else "no cast source")
            else -> null
        }


    }

    private fun getVideoAssetType(): String {
        // A null video type gives "no type". Otherwise a full episode or live item that is
        // explicitly not a movie is "episode"; a non-live item whose movie flag is false or null
        // is "clip"; everything else is "movie".
        return data.getVideoItemVideoType()?.let { videoType ->
            if ((isVideoTypeFullEpisode() || isLive()) && data.getVideoItemIsVideoTypeMovie() == false) {
                "episode"
            } else if (!isLive() && data.getVideoItemIsVideoTypeMovie() != true) {
                "clip"
            } else {
                "movie"
            }
        } ?: "no type"
    }

    private fun isVideoTypeFullEpisode(): Boolean {
        return data.getVideoItemIsVideoTypeFullEpisode() == true
    }

    private fun isLive(): Boolean {
        // Live is recognised solely by play action 1104; a null action is never live.
        return data.getPlayAction() != null && data.getPlayAction() == 1104
    }

    private fun getAuthorizingNetwork(authorizingNetwork: String, network: String): String {
        return authorizingNetwork.takeIf { it.isNotEmpty() } ?: network.takeIf { it.isNotEmpty() } ?: "no authorizing network"
    }

    /**
     * Null auth, or TVE disabled, gives "no subscription type"; otherwise true maps to "locked"
     * and false to "unlocked".
     */
    private fun getContentSubscriptionType(auth: Boolean?): String {
        return auth?.let { requiresAuth ->
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                requiresAuth
            } else {
                null
            }
        }?.let { if (it) "locked" else "unlocked" } ?: "no subscription type"
    }

    val format: String get() {
        // An empty video type returns "no format" from the getter itself. Full episodes, live
        // items and a "movie" type, matched case-insensitively, are "long-form"; the rest are
        // "short-form".
        return data.getVideoItemVideoType()?.let { videoType ->
            if (videoType.isEmpty()) return "no format"
            if (isVideoTypeFullEpisode() || (data.getVideoItemVideoType().equals("movie", true)) || isLive()) {
                "long-form"
            } else {
                "short-form"
            }
        } ?: "no format"
    }

    val seriesName: String get() {
        return data.getVideoItemSeriesName()?.takeIf { it.isNotEmpty() }  ?: "no show name"
    }

    val title: String get() {
        return data.getVideoItemName()?.takeIf { it.isNotEmpty() }  ?: "no title"
    }

    val season: String get() {
        // Zero and negative numbers are treated like a missing season.
        return data.getVideoItemSeasonNumber()?.let { if (it > 0) it.toString() else null } ?: "no season"
    }

    val episode: String get() {
        return data.getVideoItemEpisodeNumber()?.let { if (it > 0) it.toString() else null } ?: "no episode"
    }

    val episodeLength: Double get() {
        // A missing duration falls back to 3600.0 seconds; the value is a Double, so it prints
        // with a decimal part such as "1800.0".
        return data.getVideoItemDurationInSeconds()?.toDouble() ?: 3600.0
    }

    val network: String get() {
        return data.getVideoItemNetwork()?.takeIf { it.isNotEmpty() } ?: "no network"
    }

    val airDate: String get() {
        return data.getVideoItemOriginalAirDate()?.let {
            try {
                // A new formatter is made on every call, so no SimpleDateFormat instance is shared
                // between threads. Formatting a value that is not a date throws
                // IllegalArgumentException, which becomes "no airdate".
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
