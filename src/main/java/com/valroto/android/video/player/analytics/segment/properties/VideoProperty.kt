/*
 * Defines each analytics property as an enum constant with a key, an optional fixed value and a
 * scope bit mask. Most constants override one getValue overload for the single input they need,
 * such as stream properties, player metrics, the pod id manager, the ad, break or slate, the
 * context, client properties, listener state or the event. Constants without an override keep only
 * their fixed value. VIDEO_CONTENT nests other properties by masking their scopes, and the
 * extension helpers at the end derive the length format, program and subbrand. Enum constants are
 * single instances, so the mutable value and the timestamps some constants hold are shared by
 * every request in the process.
 */
package com.valroto.android.video.player.analytics.segment.properties

import android.content.Context
import android.media.AudioManager
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.playback.analytics.StreamAnalyticProperties
import com.valroto.android.video.playback.player.args.StreamAd
import com.valroto.android.video.playback.player.args.StreamAssetInfo
import com.valroto.android.video.playback.player.args.StreamBreak
import com.valroto.android.video.player.analytics.segment.AnalyticRequest
import com.valroto.android.video.player.analytics.segment.FoxPlayerMetrics
import com.valroto.android.video.player.analytics.segment.InterruptionType
import com.valroto.android.video.player.analytics.segment.PodIdManager
import com.valroto.android.video.player.analytics.segment.SegmentListenerState
import com.valroto.android.video.player.analytics.segment.VideoEvent
import com.valroto.android.video.player.analytics.segment.VideoEvent.*
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Segment analytics properties. Each property carries its key, an optional fixed value
 * and a scope bit mask.
 */
enum class VideoProperty(val key: String, override var value: Any? = null, val scope: Int = 67108856):AnalyticProperty {

    /**
     * Reports contentPosition as given. SegmentEventListener passes rounded seconds, or null for
     * events fired without a position.
     */
    VIDEO_POSITION("position") {
        override fun getValue(contentPosition: Int?): Any? =  contentPosition
    },
    /**
     * Raw duration in seconds, unrounded; VIDEO_CONTENT_LENGTH reads the same field under another
     * key.
     */
    TOTAL_LENGTH("total_length") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.durationInSeconds

    },
    /**
     * Last bit rate reported by the player, 0 before any change.
     */
    BITRATE(
        key = "bitrate",
        scope = 131064
    ) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            foxPlayerMetrics?.bitRate

    },
    /**
     * The frame rate as an integer, already truncated when it was stored.
     */
    FRAMERATE(
        key = "framerate",
        scope = 131064
    ) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            foxPlayerMetrics?.frameRate
    },
    /**
     * Missing stream data gives false, so the flag is never null; VIDEO_IS_LIVESTREAM does the
     * same.
     */
    LIVESTREAM("livestream", scope = 131064) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.isLiveNow ?: false
    },


    /**
     * ASSET_ID, CONTENT_ASSET_ID, CONTENT_ASSET_IDS and one of the VIDEO_ id entries all read the
     * same id field and differ only in key and scope.
     */
    ASSET_ID("asset_id", scope = 67100672) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.freewheelId
    },


    CONTENT_ASSET_ID("content_asset_id", scope = 32) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.freewheelId
    },

    /**
     * Every slate event reports pod id "1"; other events report the content pod id as text.
     */
    POD_ID("pod_id", scope = 536862720) {
        override fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? =
            when (event) {
                VIDEO_SLATE_STARTED, VIDEO_SLATE_PLAYING, VIDEO_SLATE_COMPLETED -> "1"
                else -> podIdManager?.contentPodId.toString()
            }
    },

    /**
     * Has no override, so only the constructor's value, null here, is available.
     */
    VIDEO_PUBLISHER("publisher",scope =  67100704),

    /**
     * Shares the key "title" with AD_TITLE, as PROGRAM shares "program" with AD_PROGRAM, and only
     * their scopes differ. In a map built with toMap, as VIDEO_CONTENT builds, a later pair with
     * the same key replaces an earlier one.
     */
    VIDEO_TITLE("title" ,scope =  122912) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.name
    },
    AD_TITLE("title" ,scope =  62521344) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.fwParameters?.fwAdTitle
    },
    /**
     * The break's position value; TYPE and VIDEO_AD_POD_TYPE read the same field.
     */
    AD_TYPE("ad_type", scope = 8184) {
        override fun getValue(streamBreak: StreamBreak?): Any? =
            streamBreak?.position
    },

    /**
     * Takes a non-null manager, unlike the nullable inputs elsewhere, and reports its content pod
     * id as text.
     */
    CONTENT_POD_ID("content_pod_id", scope = 8152) {
        override fun getValue(podIdManager: PodIdManager): Any? =
           podIdManager.contentPodId.toString()
    },
    AD_ASSET_ID("ad_asset_id",scope =  8184) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.adId
    },

    /**
     * Raw ad pod id. VIDEO_AD_POD_ID turns the same value into text, and VIDEO_AD_POD_POSITION
     * reports it raw under another key.
     */
    AD_POD_ID(
        "ad_pod_id", scope =  8184
    ) {
        override fun getValue(podIdManager: PodIdManager): Any? =
            podIdManager.adPodId
    },

    /**
     * The fixed value is passed positionally, before the scope.
     */
    VIDEO_PLAYER("video_player", "exoplayer", 8184),

    /**
     * Volume index of the music stream from the audio service, not a percentage; a service that is
     * not an AudioManager gives null. VIDEO_VOLUME repeats this under its own key.
     */
    SOUND("sound",scope = 8184) {
        override fun getValue(context: Context): Any? {
            val audioDevice : AudioManager? = context.getSystemService(
                Context.AUDIO_SERVICE) as? AudioManager
            return  audioDevice?.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    },



    FULL_SCREEN("full_screen", scope = 8184),

    /**
     * The program extension maps series-like video types to the series name and standalone types
     * to the name. Any other type falls back to the name only when the series name has length 0,
     * so a null series name stays null.
     */
    PROGRAM("program",scope =  122912) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.let { it.program }
    },

    AD_PROGRAM("program",scope =  62521344) {
        override fun getValue(streamAd: StreamAd?): Any?  =
            streamAd?.fwParameters?.fwAdTitle
    },

    /**
     * Its scope, 122880, equals 0x1e000, so VIDEO_CONTENT includes it whenever the description is
     * non-empty.
     */
    DESCRIPTION("description", scope =  122880) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.description
    },

    /**
     * Season and episode as text; VIDEO_SEASON_NUMBER and VIDEO_EPISODE_NUMBER report the raw
     * numbers.
     */
    SEASON("season",scope =  122912){
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.seasonNumber?.toString()
    },
    EPISODE("episode",scope =  122912) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.episodeNumber?.toString()
    },
    /**
     * Raw genres; VIDEO_GENRE joins them with ", ".
     */
    GENRE("genre", scope =  122912) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.genres
    },
    /**
     * Lowercased with the device's default locale.
     */
    CHANNEL("channel",scope =  122912 ){
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
          streamAnalyticProperties?.network?.lowercase(Locale.getDefault())
    },
    /**
     * True only for the video type "fullEpisode"; missing stream data gives false.
     */
    FULL_EPISODE("full_episode",scope =  122880) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.videoType == "fullEpisode"
    },

    /**
     * Same field as VIDEO_FIRST_AIR_DATE and VIDEO_FIRST_DIGITAL_DATE.
     */
    AIRDATE("airdate", scope = 122912){
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.originalAirDate
    },
    // Map of the request's properties within the content scopes, without empty values
    VIDEO_CONTENT("content",scope = 66977792) {
        // Only properties whose scope shares a bit with 0x1e000 are evaluated. The rest map to
        // null and are removed, along with empty values. Example: VIDEO_TITLE, scope 122912,
        // shares bits and is kept when its title is non-empty, while AD_TYPE, scope 8184, lies
        // below 0x2000, shares none and is dropped. This property's own scope, 66977792, also
        // shares no bit with 0x1e000, so it is never evaluated inside itself.
        override fun getValue(request: AnalyticRequest): Any? {
            return  request.properties.map {
                    Pair(
                        it.key, if (0x1e000 and it.scope != 0) it.computeValue(request) else null
                    )
            }.filter { it.second != null && it.second.toString().isNotEmpty() }.toMap()
        }
    },
    /**
     * Same value as VIDEO_AD_IN_POD_POSITION.
     */
    POD_POSITION("pod_position",scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? =
          podIdManager.adPosition
    },

    /**
     * Number of ads in the cached break; null when no break has been cached.
     */
    POD_LENGTH("pod_length",scope =  66977792){
        override fun getValue(streamBreak: StreamBreak?): Any? =
            streamBreak?.ads?.size

    },
    TYPE("type", scope = 66977792){
        override fun getValue(streamBreak: StreamBreak?): Any? =
            streamBreak?.position

    },

    /**
     * Only a mediaSourceDaiConfig of "Pass-through" gives "linear"; any other value, or no stream
     * data, gives "dynamic".
     */
    LOAD_TYPE("load_type")  {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
          if (streamAnalyticProperties?.mediaSourceDaiConfig == "Pass-through") "linear" else "dynamic"
    },
    /**
     * Seek position from the player metrics.
     */
    SEEK_POSITION("seek_position"
        , scope = 16){

        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
              foxPlayerMetrics?.seekPosition

    },
    CONTENT_ASSET_IDS(key = "content_asset_ids", scope = 32) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.freewheelId
    },
            /**
             * Reports the manager's content pod ids as they are held.
             */
            CONTENT_POD_IDS(key = "content_pod_ids", scope = 32) {
        override fun getValue(podIdManager: PodIdManager): Any? =
             podIdManager.contentPodIds
    },

    /**
     * Null unless the request carries an interruption type, which in SegmentEventListener only
     * PLAYBACK_INTERRUPTED does.
     */
    METHOD("method", scope = 1024){
        override fun getValue(interruptionType: InterruptionType?): Any? =
            interruptionType?.description
    },

     VIDEO_MAX_RESOLUTION(
         "video_max_resolution"
     ),

     VIDEO_MAX_FRAMERATE(
     "video_max_framerate"
     ),

     VIDEO_MAX_BITRATE(
         "video_max_bitrate"
     ),

    // Resolution strings such as 1920x1080 or 1080 are reported as their p label, e.g. 1080p
    VIDEO_CURRENT_RESOLUTION(
        key = "video_current_resolution"
    ) {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
           // The checks run in order and the first substring match wins: "1280x720" gives 720p,
           // "3840x2160" gives 2160p, and "854x480" gives null.
           return  when {
                foxPlayerMetrics?.resolution?.contains("720") == true -> "720p"
               foxPlayerMetrics?.resolution?.contains("1080") == true -> "1080p"
               foxPlayerMetrics?.resolution?.contains("1440") == true -> "1440p"
               foxPlayerMetrics?.resolution?.contains("2160") == true -> "2160p"
               foxPlayerMetrics?.resolution?.contains("4320") == true -> "4320p"
                else -> null
            }
        }

    },
    VIDEO_CURRENT_FRAMERATE(
        key = "video_current_framerate"
    ){
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
           foxPlayerMetrics?.frameRate
    },
    VIDEO_CURRENT_BITRATE(
        key = "video_current_bitrate"
    ){
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            foxPlayerMetrics?.bitRate
    },
    VIDEO_HDR_SUPPORT(
       key = "video_hdr_support"
    ),

    /**
     * The state text is the one defined on the event itself.
     */
    VIDEO_PLAYER_STATE("video_player_state"){
                override fun getValue(event: VideoEvent): Any? = event.state
    },

    VIDEO_PLAYER_CONTENT_TYPE("video_player_content_type", scope = 536870904
    ) {
        // Events missing from all three lists, such as PLAYBACK_STARTED and PLAYBACK_COMPLETED,
        // give null.
        override fun getValue(event: VideoEvent): Any? =
            when(event) {
                CONTENT_STARTED, CONTENT_PLAYING, CONTENT_COMPLETED, CONTENT_START_CHAPTER_BREAK,CONTENT_STARTED_CHAPTER_START, CONTENT_STARTED_CHAPTER_RESUME,
                PLAYBACK_RESUMED, PLAYBACK_PAUSED, PLAYBACK_INTERRUPTED,PLAYBACK_BUFFER_COMPLETED, PLAYBACK_BUFFER_STARTED,PLAYBACK_SEEK_COMPLETED, PLAYBACK_SEEK_STARTED-> "main"
                AD_BREAK_STARTED,AD_STARTED, AD_PLAYING, AD_COMPLETED,AD_BREAK_COMPLETED, AD_PAUSED, AD_SKIPPED,AD_RESUMED-> "ad"
                VIDEO_SLATE_STARTED, VIDEO_SLATE_PLAYING, VIDEO_SLATE_COMPLETED -> "slate"
                else -> null
            }

    },

    VIDEO_ASSET_TITLE("video_asset_title"){
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.name
    },

    VIDEO_ASSET_ID("video_asset_id") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
             streamAnalyticProperties?.videoId
    },

    VIDEO_EXTERNAL_ID("video_external_id") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.externalId
    },

    VIDEO_VDMS_GUID("video_vdms_guid") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.asset
    },

    VIDEO_FREEWHEEL_ID("video_freewheel_id") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.freewheelId
    },

    VIDEO_UID("video_uid") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
           streamAnalyticProperties?.uid
    },

    /**
     * The business units, profile and player type come from the client properties taken from the
     * player at load time.
     */
    VIDEO_PRIMARY_BUSINESS_UNIT("video_primary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? =
          clientProperties?.primaryBusinessUnit

    },

    VIDEO_SECONDARY_BUSINESS_UNIT("video_secondary_business_unit") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? =
            clientProperties?.secondaryBusinessUnit

    },

    VIDEO_SERIES_ID("video_series_id"),

    VIDEO_SERIES_NAME("video_series_name") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.seriesName
    },

    VIDEO_FOX_PROFILE("video_fox_profile") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? =
            clientProperties?.foxProfile
    },

    VIDEO_CONTENT_LENGTH("video_content_length") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.durationInSeconds
    },

    VIDEO_CONTENT_TYPE("video_content_type") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.releaseType
    },

    /**
     * The start type is the one defined on the event itself.
     */
    VIDEO_START_TYPE("video_start_type", scope = 16384 ) {
        override fun getValue(event: VideoEvent): Any? = event.startType
    },

    VIDEO_EVENT_SHOW_TYPE("video_event_show_type") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.eventShowType
    },

    VIDEO_MEDIA_TYPE("video_media_type", "video"),

    VIDEO_AD_MODEL("video_ad_model") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.contentAdType
    },

    /**
     * Uses the length-format extension, which picks long-form, short-form or null by video type.
     */
    VIDEO_CONTENT_LENGTH_FORMAT("video_content_length_format"){
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.let { it.contentLengthFormat }
    },

    VIDEO_RATING("video_rating") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.contentRating
    },
    //same as VIDEO_RATING
    RATING("rating", scope = 122912) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.contentRating
    },

    /**
     * Sporting-event series report their series type; every other stream reports its video type.
     */
    VIDEO_ASSET_CATEGORY("video_asset_category") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            if (streamAnalyticProperties?.seriesType== "sportingEvent") streamAnalyticProperties?.seriesType else streamAnalyticProperties?.videoType
    },
    VIDEO_GENRE("video_genre") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.genres?.joinToString()
    },

    VIDEO_SEASON_NUMBER("video_season_number") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.seasonNumber
    },
    VIDEO_EPISODE_NUMBER("video_episode_number") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.episodeNumber
    },

    VIDEO_TMS_ID("video_tms_id") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.tmsId
    },

    // Keeps the last known call sign when none is available
    VIDEO_STATION_ID("video_station_id") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? {
            // The constant's value field serves as memory. A stream without a call sign reports
            // the last one seen, and because enum constants are single instances, that call sign
            // carries over to later streams in the process.
            value = streamAnalyticProperties?.callSign ?: value
            return value
        }
    },

    VIDEO_NETWORK("video_network") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.network
    },

    VIDEO_AFFILIATE_WINDOW("video_affiliate_window") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.affiliateWindow
    },

    VIDEO_AUTHORIZING_NETWORK("video_authorizing_network"),

    VIDEO_PLAYER_TYPE("video_player_type") {
        override fun getValue(clientProperties: FoxClientProperties?): Any? =
           clientProperties?.playerType
    },

    VIDEO_CONTENT_CHANNEL("video_content_channel") {

        // Reads the call sign without that memory, so it is null when missing.
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.callSign
    },

    VIDEO_SPORTS_TYPE("video_sports_type") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.sportTag
    },

    VIDEO_SPONSOR("video_sponsor"),

    VIDEO_SCREEN_LAYOUT("video_screen_layout"),

    VIDEO_AIRPLAY("video_airplay"),

    VIDEO_FIRST_AIR_DATE("video_first_air_date") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.originalAirDate
    },

    VIDEO_FIRST_DIGITAL_DATE("video_first_digital_date") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.originalAirDate
    },

    VIDEO_ORIGINATOR("video_originator"),

    VIDEO_CROSS_DEVICE_PLAY("video_cross_device_play"),

    VIDEO_CAST_SOURCE_NAME("video_cast_source_name"),
    VIDEO_CAST_SOURCE_PLATFORM("video_cast_source_platform"),
    VIDEO_CAST_SOURCE_VERSION("video_cast_source_version"),
    VIDEO_CAST_SOURCE_BUILD("video_cast_source_build"),

    VIDEO_CONTENT_SUBSCRIPTION_TYPE("video_content_subscription_type"),

    VIDEO_FEED("video_feed") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.assetName
    },
    VIDEO_IS_RESUME("video_is_resume") {
        // The four state flags come from SegmentEventListener. isResume stays null until the first
        // play click, isContinuous turns true at a live boundary, isRestart follows the last
        // loaded playback, and isAutoplay is fixed at construction.
        override fun getValue(segmentListenerState: SegmentListenerState): Any?  =
            segmentListenerState.isResume
    },

    VIDEO_IS_CONTINUOUS("video_is_continuous")  {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? =
            segmentListenerState.isContinuous
    },

    VIDEO_IS_RESTART("video_is_restart")  {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? =
            segmentListenerState.isRestart
    },

    VIDEO_IS_AUTOPLAY("video_is_autoplay") {
        override fun getValue(segmentListenerState: SegmentListenerState): Any? =
            segmentListenerState.isAutoplay
    },

    VIDEO_IS_FULLSCREEN("video_is_fullscreen") {
        // The full-screen flag as toggled by clicks since the last load.
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            foxPlayerMetrics?.isFullScreen
    },

    VIDEO_IS_LIVESTREAM("video_is_livestream") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.isLiveNow ?: false
    },

    VIDEO_IS_OFFLINE("video_is_offline"),

    VIDEO_VOLUME("video_volume") {
        override fun getValue(context: Context): Any? {
            val audioDevice : AudioManager? = context.getSystemService(
                Context.AUDIO_SERVICE) as? AudioManager
            return  audioDevice?.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    },

    /**
     * The speed is rounded to a whole number before the "x": 1.5 gives "2x" and 1.25 gives "1x".
     */
    VIDEO_PLAYBACK_SPEED("video_playback_speed") {
        override fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? =
            "${foxPlayerMetrics?.playbackSpeedRate?.roundToInt()}x"

    },
    // Playing events report a fixed interval; completed events report the seconds since the last playing event
    VIDEO_SECONDS_VIEWED("video_seconds_viewed", scope = 3244032) {
        // Kept on the constant, so these timestamps are shared by every listener and carry over
        // across streams.
        private var lastContentPlaying: Date? = null
        private var lastAdPlaying: Date? = null

        // Playing events stamp the time. Completed events report whole seconds since that stamp,
        // truncated, or null if no playing event came first. Example: CONTENT_PLAYING at 0 s
        // followed by CONTENT_COMPLETED 4.7 s later gives 4.
        override fun getValue(event: VideoEvent): Any? {
            return when (event) {
                 CONTENT_PLAYING -> {
                     lastContentPlaying = Calendar.getInstance().time
                     10
                }

                AD_PLAYING -> {
                    lastAdPlaying = Calendar.getInstance().time
                    1
                }

                CONTENT_COMPLETED -> {
                    lastContentPlaying?.let {
                        TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - it.time)
                    }
                }

                AD_COMPLETED -> {
                    lastAdPlaying?.let {
                        TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - it.time)
                    }
                }
                else -> null
            }
        }
    },
    VIDEO_CONTENT_TAGS("video_content_tags"),

    VIDEO_AD_NAME("video_ad_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.fwParameters?.fwAdTitle
    },

    /**
     * Ad duration rounded to the nearest whole number.
     */
    VIDEO_AD_LENGTH("video_ad_length", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.duration?.roundToInt()
    },

    VIDEO_AD_ID("video_ad_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.adId
    },

    VIDEO_FW_VCID2("video_fw_vcid2", scope = 66977792),

    VIDEO_FW_SITESECTION("video_fw_sitesection", scope = 66977792) {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.freewheelSiteSection
    },

    /**
     * Ad pod id as text; VIDEO_AD_POD_POSITION reports the same id raw.
     */
    VIDEO_AD_POD_ID("video_ad_pod_id", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? =
             podIdManager.adPodId.toString()
    },

    VIDEO_AD_POD_TYPE("video_ad_pod_type", scope = 66977792) {
        override fun getValue(streamBreak: StreamBreak?): Any? =
          streamBreak?.position
    },

    /**
     * The pod name and VIDEO_AD_CAMPAIGN_ID both read the campaign name.
     */
    VIDEO_AD_POD_NAME("video_ad_pod_name", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.fwParameters?.fwCampaignName
    },

    VIDEO_AD_POD_POSITION( "video_ad_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? =
            podIdManager.adPodId
    },

    VIDEO_AD_IN_POD_POSITION("video_ad_in_pod_position", scope = 66977792) {
        override fun getValue(podIdManager: PodIdManager): Any? =
            podIdManager.adPosition
    },

    VIDEO_AD_CAMPAIGN_ID( "video_ad_campaign_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.fwParameters?.fwCampaignName
    },
    VIDEO_AD_CREATIVE_ID(  "video_ad_creative_id", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
             streamAd?.fwParameters?.fwCreativeName
    },
    VIDEO_AD_IS_SKIPPABLE("video_ad_is_skippable", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.isSkippable
    },
    VIDEO_AD_SITE_ID("video_ad_site_id", scope = 66977792),

    VIDEO_AD_PLACEMENT_ID( "video_ad_placement_id", scope = 66977792),

    VIDEO_AD_ADVERTISER( "video_ad_advertiser", scope = 66977792) {
        override fun getValue(streamAd: StreamAd?): Any? =
            streamAd?.fwParameters?.fwAdvertiserName
    },

    VIDEO_AD_CREATIVE_URL( "video_ad_creative_url", scope = 66977792),

    //hard coded client id
    VIDEO_NIELSEN_CLIENT_ID( "video_nielsen_clientid", scope = 540672) {
        // Overrides computeValue itself, so the result does not depend on the request.
        override fun computeValue(request: AnalyticRequest): Any? = "YOUR_NIELSEN_CLIENT_ID"

    },
    VIDEO_NIELSEN_SUBBRAND( "video_nielsen_subbrand", scope = 540672) {
        // Exact, case-sensitive match on the network name, which is not lowercased here as it is
        // in CHANNEL; an unknown network gives null.
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.network?.let{it.toNielsenSubbrand()}
    },
    VIDEO_CONTENT_CDN("video_content_cdn") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
          streamAnalyticProperties?.cdn
    },
    VIDEO_CONTENT_PLATFORM("video_content_platform") {
        override fun getValue(streamAnalyticProperties: StreamAnalyticProperties?): Any? =
            streamAnalyticProperties?.contentPlatform
    },

    VIDEO_SLATE_TYPE("video_slate_type", scope = 469762048) {
        // Slate type from the cached slate info. That info stays cached after a slate ends, since
        // fireEvent only replaces it.
        override fun getValue(streamSlate: StreamAssetInfo?): Any? =
          streamSlate?.meta?.slateType
    },

    /**
     * Scope 0 shares no bit with any mask. SegmentEventListener uses only this key, sending the
     * tag directly.
     */
    NIELSEN_ID3_TAG("nielsen_id3_tag", scope = 0)

}

/**
 * Long-form for movie, full episode and live; short-form for clip and digital exclusive; null for
 * any other or missing type.
 */
val StreamAnalyticProperties.contentLengthFormat: String?
    get() = when (videoType) {
        "movie", "fullEpisode", "live" -> "long-form"
        "clip", "digitalExclusive" -> "short-form"
        else -> null
    }

/**
 * The official value behind the analytics "Program" parameter.
 */
val StreamAnalyticProperties.program: String?
    get() = when (videoType) {
        "series", "fullEpisode", "clip", "live" -> seriesName
        "special", "movie", "news", "advertisement", "sportingEvent" -> name
        else ->  // by default, series name; falling back on name when the series name is empty
            if (seriesName?.length == 0) name
            else seriesName
    }

/**
 * The official value behind the analytics "Nielsen Subbrand" parameter.
 */
fun String.toNielsenSubbrand(): String? =
    when (this) {
        "fox" -> "c01"
        "foxdep" -> "c10"
        "foxnation" -> "c17"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "fox-soccer-plus" -> "c16"
        "btn" -> "c13"
        "fbn" -> "c14"
        "fnc" -> "c15"
        else -> null
    }
