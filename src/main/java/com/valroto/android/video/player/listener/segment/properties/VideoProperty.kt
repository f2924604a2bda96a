/*
 * Lists the analytics fields reported for video playback and derives each value from one input:
 * the current media, ad, ad break, slate asset, pod counters, player metrics, listener state,
 * client properties, the event itself or the device context. Each enum constant pairs a wire key
 * with a scope bit mask and overrides the one getValue overload whose input it needs.
 * VIDEO_CONTENT reaches the other constants by calling computeValue(request) on every property a
 * request lists. The stored value field lives on single enum instances, so setValue,
 * VIDEO_STATION_ID and the timestamps in VIDEO_SECONDS_VIEWED keep state across requests.
 * Top-level extensions turn raw media and network fields into the codes some constants report.
 */
package com.valroto.android.video.player.listener.segment.properties

import android.content.Context

import kotlin.math.roundToInt

import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.AnalyticRequest
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.listener.segment.PodIdManager
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.VideoEvent
import com.valroto.android.video.player.utils.getDeviceVolume

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This suppression covers the unchecked casts in VIDEO_CONTENT: the request's property list cast
 * to Iterable<VideoProperty>, and the built map cast to Map<String, Any>.
 */
@Suppress("UNCHECKED_CAST")
enum class VideoProperty(val key: String, internal var value : Any? = null, val scope: Int = 67108856) : AnalyticProperty<Any> {

    VIDEO_POSITION("position", scope = 536870904) {
        // Passes the content position through unchanged, null included; 536870904 is 0x1FFFFFF8,
        // which contains every bit of the default scope.
        override fun getValue(contentPosition: Int?): Any? = contentPosition
    },
    TOTAL_LENGTH("total_length", scope = 131064) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.durationInSeconds
    },
    TOTAL_LENGTH_AD("total_length", scope = 66977792) {
        // Rounds the ad duration to the nearest whole number, so 29.6 becomes 30 and 15.4 becomes
        // 15; a null ad or duration gives null.
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.duration?.roundToInt()
    },
    BITRATE("bitrate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.bitRate
    },
    FRAMERATE("framerate", scope = 131064) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.frameRate
    },
    LIVESTREAM("livestream", scope = 131064) {
        // Lowercases with the default locale and then compares, so "LIVE" and "Live" both match. A
        // null media or release type compares unequal, so the result is always a Boolean, never
        // null.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.releaseType?.lowercase(Locale.getDefault()) == "live"
    },
    ASSET_ID_VIDEO("asset_id", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.id
    },
    ASSET_ID_AD("asset_id", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.adId
    },

    CONTENT_ASSET_ID("content_asset_id", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.id
    },

    POD_ID("pod_id", scope = 536862720) {
        // Slate events always report the fixed pod id "1"; every other event reports the manager's
        // content pod id in string form.
        override fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? {
            return when(event) {

                VideoEvent.VIDEO_SLATE_STARTED, VideoEvent.VIDEO_SLATE_PLAYING, VideoEvent.VIDEO_SLATE_COMPLETED -> "1"
                else -> podIdManager?.contentPodId.toString()
            }
        }
    },

    /**
     * Has no override here, so the only source of data in this file for this key is the stored
     * value written by setValue.
     */
    VIDEO_PUBLISHER("publisher", scope = 67100704),

    VIDEO_TITLE("title", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.name
    },

    AD_TITLE("title", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwAdTitle
    },

    AD_TYPE("ad_type", scope = 8184) {
        // Reports the break's position, the same source that TYPE and VIDEO_AD_POD_TYPE use under
        // their own keys and scopes.
        override fun getValue(streamBreak: StreamBreak?): Any? = streamBreak?.position
    },
    CONTENT_POD_ID("content_pod_id", scope = 8152) {
        // Takes a non-null manager and always sends the content pod id as a string.
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.contentPodId.toString()
    },
    AD_ASSET_ID("ad_asset_id", scope = 8184) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.adId
    },
    AD_POD_ID("ad_pod_id", scope = 8184) {
        // Sends adPodId as it is; VIDEO_AD_POD_ID sends the same id converted to a string.
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.adPodId
    },
    /**
     * The second constructor argument presets the stored value, so this key carries a fixed string
     * without any override.
     */
    VIDEO_PLAYER("video_player", "exoplayer", scope = 8184),

    SOUND("sound", scope = 8184) {
        // Reads the device volume from the context on every call; VIDEO_VOLUME uses the same
        // source under another key.
        override fun getValue(context: Context): Any = context.getDeviceVolume()
    },

    FULL_SCREEN("full_screen", scope = 8184),

    PROGRAM("program", scope = 122912) {
        // Derives the program through getProgram below, while AD_PROGRAM reports the ad title for
        // the same key.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.getProgram()
    },

    AD_PROGRAM("program", scope = 62521344) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwAdTitle
    },

    DESCRIPTION("description", scope = 122880) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.description
    },
    SEASON("season", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.seasonNumber
    },
    EPISODE("episode", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.episodeNumber
    },
    GENRE("genre", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.genres
    },
    CHANNEL("channel", scope = 122912) {
        // Lowercases the network with the default locale; VIDEO_NETWORK sends the same field with
        // its original case.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.network?.lowercase(Locale.getDefault())
    },
    FULL_EPISODE("full_episode", scope = 122880) {
        // Matches "fullEpisode" exactly and case-sensitively; a null media gives false, not null.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.videoType == "fullEpisode"
    },
    AIRDATE("airdate", scope = 122912) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.originalAirDate
    },
    /**
     * Nests the values of the request's other properties under one key. A property is computed
     * when its scope shares a bit with 0x1E000 (122880): TOTAL_LENGTH's 131064 does,
     * TOTAL_LENGTH_AD's 66977792 does not. Nulls and empty-string values are removed before toMap,
     * so a dropped entry never overwrites a kept one with the same key; between two kept entries
     * with one key, the later wins. This constant's own scope shares no bit with the mask, so it
     * never computes itself.
     */
    VIDEO_CONTENT("content", scope = 66977792) {
        // Only properties carrying a content scope bit contribute a value; empty values are dropped
        override fun getValue(request: AnalyticRequest): Any? = (request.properties as Iterable<VideoProperty>)
            .map { it.key to if (it.scope and 0x1e000 != 0) it.computeValue(request) else null }
            .filter { it.second != null && it.second.toString().isNotEmpty() }
            .toMap() as Map<String, Any>
    },

    POD_POSITION("pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.adPosition
    },
    POD_LENGTH("pod_length", scope = 66977792) {
        // Counts the ads in the break, so a break holding three ads reports 3; a null break or ad
        // list gives null.
        override fun getValue(streamBreak: StreamBreak?): Any? = streamBreak?.ads?.size
    },
    TYPE("type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? = streamBreak?.position
    },

    LOAD_TYPE("load_type") {
        // The match is exact and case-sensitive: only "Pass-through" gives "linear". Any other
        // config, a null config or a null media gives "dynamic", so this never returns null.
        override fun getValue(streamMedia: StreamMedia?): Any? = if (streamMedia?.mediaSourceDaiConfig == "Pass-through") "linear" else "dynamic"
    },

    SEEK_POSITION("seek_position", scope = 16) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.seekPosition
    },
    CONTENT_ASSET_IDS("content_asset_ids", scope = 32) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.freewheelId
    },
    CONTENT_POD_IDS("content_pod_ids", scope = 32) {
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.getContentPodIds()
    },

    METHOD("method", scope = 1024) {
        // Sends the interruption's description, or null when no interruption type is given.
        override fun getValue(interruptionType: InterruptionType?): Any? {
            return interruptionType?.description
        }
    },
    VIDEO_MAX_RESOLUTION("video_max_resolution") {
        // Each link of the trackingData?.properties chain may be null, and any null link makes the
        // result null; the two constants that follow read the same chain.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.trackingData?.properties?.maxVideoResolution
    },
    VIDEO_MAX_FRAMERATE("video_max_framerate") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.trackingData?.properties?.maxVideoFramerate
    },
    VIDEO_MAX_BITRATE("video_max_bitrate") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.trackingData?.properties?.maxVideoBitrate
    },
    VIDEO_CURRENT_RESOLUTION("video_current_resolution") {
        // Buckets the resolution by its leading digits only, checked in the order shown. A value
        // starting with "2160" gives "2160p", while one starting with other digits, such as
        // "1280x720", or a null resolution gives null.
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
            val res = foxPlayerMetrics?.resolution
            return when {
                res?.startsWith("720") == true -> "720p"

                res?.startsWith("1080") == true -> "1080p"

                res?.startsWith("1440") == true -> "1440p"

                res?.startsWith("2160") == true -> "2160p"

                res?.startsWith("4320") == true -> "4320p"

                else -> null
            }
        }
    },
    VIDEO_CURRENT_FRAMERATE("video_current_framerate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.frameRate
    },
    VIDEO_CURRENT_BITRATE("video_current_bitrate") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.bitRate
    },
    VIDEO_HDR_SUPPORT("video_hdr_support") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.trackingData?.properties?.hdrSupport
    },
    VIDEO_PLAYER_STATE("video_player_state") {
        // Sends the event's own state field, whatever the event kind.
        override fun getValue(event: VideoEvent): Any? = event.state
    },
    VIDEO_PLAYER_CONTENT_TYPE("video_player_content_type", scope = 536870904) {
        // Classifies the event by kind alone into "main", "ad" or "slate"; any event outside the
        // three lists gives null.
        override fun getValue(event: VideoEvent): Any? = when(event) {
            VideoEvent.CONTENT_STARTED,
            VideoEvent.CONTENT_PLAYING,
            VideoEvent.CONTENT_COMPLETED,
            VideoEvent.CONTENT_START_CHAPTER_BREAK,
            VideoEvent.CONTENT_STARTED_CHAPTER_START,
            VideoEvent.CONTENT_STARTED_CHAPTER_RESUME,
            VideoEvent.PLAYBACK_RESUMED,
            VideoEvent.PLAYBACK_PAUSED,
            VideoEvent.PLAYBACK_INTERRUPTED,
            VideoEvent.PLAYBACK_BUFFER_COMPLETED,
            VideoEvent.PLAYBACK_BUFFER_STARTED,
            VideoEvent.PLAYBACK_SEEK_COMPLETED,
            VideoEvent.PLAYBACK_SEEK_STARTED,
            -> "main"
            // Ad pause, skip and resume count as "ad". The playback pause, buffer and seek events
            // listed above always count as "main", whatever is playing.
            VideoEvent.AD_BREAK_STARTED,
            VideoEvent.AD_STARTED,
            VideoEvent.AD_PLAYING,
            VideoEvent.AD_COMPLETED,
            VideoEvent.AD_BREAK_COMPLETED,
            VideoEvent.AD_PAUSED,
            VideoEvent.AD_SKIPPED,
            VideoEvent.AD_RESUMED,
            -> "ad"

            VideoEvent.VIDEO_SLATE_STARTED, VideoEvent.VIDEO_SLATE_PLAYING, VideoEvent.VIDEO_SLATE_COMPLETED  -> "slate"

            else -> null
        }
    },
    VIDEO_ASSET_TITLE("video_asset_title") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.name
    },
    VIDEO_ASSET_ID_VIDEO("video_asset_id", scope = 131064) {
        // Shares its key with VIDEO_ASSET_ID_AD; their scopes 0x1FFF8 and 0x3FE0000 never overlap.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.id
    },
    VIDEO_ASSET_ID_AD("video_asset_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.adId
    },

    VIDEO_EXTERNAL_ID("video_external_id", scope = 67108856) {
        // Only live media report the external id, and any other media type gives null;
        // VIDEO_VDMS_GUID and VIDEO_FEED apply the same live-only rule. The explicit scope here
        // equals the default.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.let { if (it.mediaType == StreamMedia.MediaType.Live) it.externalId else null }
    },
    VIDEO_VDMS_GUID("video_vdms_guid") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.let { if (it.mediaType == StreamMedia.MediaType.Live) it.asset else null }
    },
    VIDEO_FREEWHEEL_ID("video_freewheel_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.freewheelId
    },
    VIDEO_UID("video_uid") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.uid
    },
    VIDEO_PRIMARY_BUSINESS_UNIT("video_primary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? = clientProperties?.primaryBusinessUnit
    },
    VIDEO_SECONDARY_BUSINESS_UNIT("video_secondary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? = clientProperties?.secondaryBusinessUnit
    },
    VIDEO_SERIES_ID("video_series_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.showCode
    },
    VIDEO_SERIES_NAME("video_series_name") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.seriesName
    },
    VIDEO_FOX_PROFILE("video_fox_profile") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? = clientProperties?.foxProfile
    },
    VIDEO_CONTENT_LENGTH("video_content_length") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.durationInSeconds
    },
    VIDEO_CONTENT_TYPE("video_content_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.releaseType
    },
    VIDEO_START_TYPE("video_start_type", scope = 16384) {
        // Scope 16384 is a single bit inside 0x1E000, so VIDEO_CONTENT includes this value in its
        // nested map.
        override fun getValue(event: VideoEvent): Any? = event.startType
    },
    VIDEO_EVENT_SHOW_TYPE("video_event_show_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.eventShowType
    },
    /**
     * Presets the stored value to "video" through the constructor, so no override is needed.
     */
    VIDEO_MEDIA_TYPE("video_media_type", "video"),
    VIDEO_AD_MODEL("video_ad_model") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.contentAdType
    },
    VIDEO_CONTENT_LENGTH_FORMAT("video_content_length_format") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.getContentLengthFormat()
    },
    VIDEO_RATING("video_rating") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.contentRating
    },
    RATING("rating", scope = 122912 ) {
        // Same source as VIDEO_RATING, but under a scoped key.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.contentRating
    },
    VIDEO_ASSET_CATEGORY("video_asset_category") {
        // seriesType wins only when it is exactly "sportingEvent". For example, seriesType "show"
        // with videoType "clip" gives "clip".
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.let { if (it.seriesType == "sportingEvent") it.seriesType else it.videoType }
    },
    VIDEO_GENRE("video_genre") {
        // Joins the genres with the default ", " separator, so two genres Drama and Comedy become
        // "Drama, Comedy"; GENRE sends the collection itself.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.let {
            it.genres?.joinToString()
        }
    },
    VIDEO_SEASON_NUMBER("video_season_number") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.seasonNumber
    },
    VIDEO_EPISODE_NUMBER("video_episode_number") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.episodeNumber
    },
    VIDEO_TMS_ID("video_tms_id") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.tmsId
    },
    VIDEO_STATION_ID("video_station_id") {
        // Remembers the last known call sign when the media has none
        override fun getValue(streamMedia: StreamMedia?): Any? {
            // The constant is a single shared instance, so a remembered call sign outlives the
            // current media. It is reported for any later media that lacks one, until a new call
            // sign or setValue replaces it.
            value = streamMedia?.callSign ?: value
            return value
        }
    },
    VIDEO_NETWORK("video_network") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.network
    },
    VIDEO_AFFILIATE_WINDOW("video_affiliate_window") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.affiliateWindow
    },

    VIDEO_AUTHORIZING_NETWORK("video_authorizing_network"),

    VIDEO_PLAYER_TYPE("video_player_type") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? = clientProperties?.playerType
    },
    VIDEO_CONTENT_CHANNEL("video_content_channel") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.callSign
    },
    VIDEO_SPORTS_TYPE("video_sports_type") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.sportTag
    },
    VIDEO_SPONSOR("video_sponsor"),
    VIDEO_SCREEN_LAYOUT("video_screen_layout"),

    VIDEO_AIRPLAY("video_airplay"),
    VIDEO_FIRST_AIR_DATE("video_first_air_date") {
        // Same source as AIRDATE and VIDEO_FIRST_DIGITAL_DATE.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.originalAirDate
    },
    VIDEO_FIRST_DIGITAL_DATE("video_first_digital_date") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.originalAirDate
    },

    VIDEO_PAGE_NAME("page_name"),
    VIDEO_PAGE_TYPE("page_type"),
    VIDEO_ORIGINATOR("video_originator"),
    VIDEO_CROSS_DEVICE_PLAY("video_cross_device_play"),

    VIDEO_CAST_SOURCE_NAME("video_cast_source_name"),
    VIDEO_CAST_SOURCE_PLATFORM("video_cast_source_platform"),
    VIDEO_CAST_SOURCE_VERSION("video_cast_source_version"),
    VIDEO_CAST_SOURCE_BUILD("video_cast_source_build"),

    VIDEO_CONTENT_SUBSCRIPTION_TYPE("video_content_subscription_type") {
        // Delegates to toVideoContentSubscriptionType below, which gives null, "locked" or
        // "unlocked".
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.toVideoContentSubscriptionType()
    },
    VIDEO_FEED("video_feed") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.let { if (it.mediaType == StreamMedia.MediaType.Live) it.assetName else null }
    },
    VIDEO_IS_RESUME("video_is_resume", scope = 32) {
        // Reads the resume flag from listener state; scope 32 is a single bit outside 0x1E000, so
        // VIDEO_CONTENT leaves it out.
        override fun getValue(segmentListenerState: SegmentListenerState): Any? = segmentListenerState.isResume
    },
    VIDEO_IS_CONTINUOUS("video_is_continuous") {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? = segmentListenerState.isContinuous
    },
    VIDEO_IS_RESTART("video_is_restart") {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? = segmentListenerState.isRestart
    },
    VIDEO_IS_AUTOPLAY("video_is_autoplay") {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? = segmentListenerState.isAutoplay
    },
    VIDEO_IS_FULLSCREEN("video_is_fullscreen") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = foxPlayerMetrics?.isFullScreen
    },
    VIDEO_IS_LIVESTREAM("video_is_livestream") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.releaseType?.lowercase(Locale.getDefault()) == "live"
    },
    VIDEO_IS_OFFLINE("video_is_offline"),
    VIDEO_VOLUME("video_volume") {
        override fun getValue(context: Context): Any = context.getDeviceVolume()
    },
    VIDEO_PLAYBACK_SPEED("video_playback_speed") {
        // Rounds the speed to a whole number before appending "x", so 1.25 gives "1x" and 1.5
        // gives "2x".
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = "${foxPlayerMetrics?.playbackSpeedRate?.roundToInt()}x"
    },
    /**
     * Returns a fixed count per playing event: 10 for CONTENT_PLAYING, 1 for AD_PLAYING, and null
     * for anything else. Each of those two events also stores the current time in the matching
     * field below.
     */
    VIDEO_SECONDS_VIEWED("video_seconds_viewed", scope = 1081344) {
        // These fields belong to this single constant, so their values persist across every
        // request in the process.
        private var lastContentPlaying: Date? = null
        private var lastAdPlaying: Date? = null

        override fun getValue(event: VideoEvent): Any? = when(event) {

            VideoEvent.CONTENT_PLAYING -> {
                lastContentPlaying = Calendar.getInstance().time
                10
            }

            VideoEvent.AD_PLAYING -> {
                lastAdPlaying = Calendar.getInstance().time
                1
            }

            else -> null
        }
    },
    VIDEO_CONTENT_TAGS("video_content_tags"),
    VIDEO_AD_NAME("video_ad_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwAdTitle
    },
    VIDEO_AD_LENGTH("video_ad_length", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.duration?.roundToInt()
    },
    VIDEO_AD_ID("video_ad_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.adId
    },
    VIDEO_FW_VCID2("video_fw_vcid2", scope = 66977792),

    VIDEO_FW_SITESECTION("video_fw_sitesection", scope = 66977792) {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.freewheelSiteSection
    },
    VIDEO_AD_POD_ID("video_ad_pod_id", scope = 66977792) {
        // Sends the ad pod id as a string, unlike AD_POD_ID, which sends it as it is.
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.adPodId.toString()
    },
    VIDEO_AD_POD_TYPE("video_ad_pod_type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? = streamBreak?.position
    },
    VIDEO_AD_POD_NAME("video_ad_pod_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_POD_POSITION("video_ad_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.adPodId
    },
    VIDEO_AD_IN_POD_POSITION("video_ad_in_pod_position", scope = 66977792) {
        // Reports the ad's position inside its pod from the manager, the same source as
        // POD_POSITION.
        override fun getValue(podIdManager: PodIdManager): Any? = podIdManager.adPosition
    },
    VIDEO_AD_CAMPAIGN_ID("video_ad_campaign_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_CREATIVE_ID("video_ad_creative_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwCreativeName
    },
    VIDEO_AD_IS_SKIPPABLE("video_ad_is_skippable", scope = 66977792) {

        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.isSkippable
    },
    VIDEO_AD_SITE_ID("video_ad_site_id", scope = 66977792),
    VIDEO_AD_PLACEMENT_ID("video_ad_placement_id", scope = 66977792),

    VIDEO_AD_ADVERTISER("video_ad_advertiser", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? = streamAd?.fwParameters?.fwAdvertiserName
    },

    VIDEO_AD_CREATIVE_URL("video_ad_creative_url", scope = 66977792),
    VIDEO_NIELSEN_CLIENT_ID("video_nielsen_clientid", scope = 540672) {
        // Overrides computeValue itself rather than a getValue overload, so nothing from the
        // request is read and every call returns the same constant string.
        override fun computeValue(request: AnalyticRequest): Any? =  "YOUR_NIELSEN_CLIENT_ID"
    },
    VIDEO_NIELSEN_SUBBRAND("video_nielsen_subbrand", scope = 540672) {
        // The network is passed without lowercasing, so only names already in the exact lowercase
        // form listed in the subbrand table below get a code.
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.network?.toNielsenSubbrand()
    },
    VIDEO_CONTENT_CDN("video_content_cdn") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.cdn
    },
    VIDEO_CONTENT_PLATFORM("video_content_platform") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.contentPlatform
    },

    VIDEO_SLATE_TYPE("video_slate_type", scope = 469762048) {
        // Reads the slate type from the asset's meta; a null asset or meta gives null.
        override fun getValue(streamSlate: StreamAssetInfo?): Any? = streamSlate?.meta?.slateType
    },

    /**
     * Scope 0 has no bit set, so any test of this scope against a mask is false, including the
     * 0x1E000 test in VIDEO_CONTENT.
     */
    NIELSEN_ID3_TAG("nielsen_id3_tag", scope = 0),
    PAGE_COLLECTION_TITLE("page_collection_title") {
        override fun getValue(streamMedia: StreamMedia?): Any? = streamMedia?.trackingData?.properties?.pageCollectionTitle
    },
    ;

    /**
     * The stored value, the last fallback of computeValue; null unless a constant keeps one.
     */
    override fun getValue(): Any? = value

    /**
     * Writes the stored value that getValue() returns. Because enum constants are single
     * instances, the value stays visible to every later request until it is overwritten.
     */
    override fun setValue(value: Any?) {
        this.value = value
    }
}

/**
 * Matches the video type exactly and case-sensitively: "clip" and "digitalExclusive" are
 * short-form; "fullEpisode", "live" and "movie" are long-form; anything else, including null,
 * gives null.
 */
internal fun StreamMedia.getContentLengthFormat(): String? {

    return when (videoType) {
        "clip" -> "short-form"
        "fullEpisode", "live", "movie" -> "long-form"
        "digitalExclusive" -> "short-form"
        else -> null
    }
}

/**
 * For example, "movie" gives name and "clip" gives seriesName. An unlisted type gives seriesName,
 * or name when seriesName is empty; when seriesName is null the result stays null, because ifEmpty
 * is reached only through the safe call.
 */
internal fun StreamMedia.getProgram(): String? {

    return when (videoType) {
        "advertisement", "movie",
        "news", "sportingEvent", "special" -> name
        "clip", "live", "fullEpisode", "series"-> seriesName
        else -> seriesName?.ifEmpty { name }
    }
}

/**
 *  Nielsen subbrand code for a network name.
 */
internal fun String.toNielsenSubbrand(): String? {
    // The lookup is exact and case-sensitive, so any name not listed, including "Fox" or "FS1"
    // written in another case, gives null.
    return when(this) {
        "fox" -> "c01"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "foxdep" -> "c10"
        "btn" -> "c13"
        "fbn" -> "c14"
        "fnc" -> "c15"
        "fox-soccer-plus" -> "c16"
        "foxnation" -> "c17"
        else -> null
    }
}

/**
 * Needs the media, the tracking flag and three media-level auth flags together to decide between
 * locked and unlocked.
 */
internal fun StreamMedia?.toVideoContentSubscriptionType():String?{
    if (this == null) return null
    val authRequired = this.trackingData?.properties?.authRequired
    // A missing authRequired flag ends here with null rather than falling through to "locked".
    authRequired ?: return null

    // "unlocked" requires all four flags to say no auth is needed. For example, authRequired false
    // but requiresMVPDAuth true gives "locked".
    return if(authRequired == false && !this.requiresAuth && !this.requiresMVPDAuth && !this.requiresAuthLive) {
        "unlocked"
    }else{
        "locked"
    }
}
