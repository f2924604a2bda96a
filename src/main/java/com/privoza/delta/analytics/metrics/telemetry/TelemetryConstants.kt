/*
 * Collects the string literals used as telemetry event types, event names, attribute keys and
 * event categories, grouped into nested objects so call sites read as
 * TelemetryConstants.Attribute.X. Being internal, the object can only be referenced from this
 * module. TelemetryCommonAttributes reads Attribute keys to build its shared map, and
 * TelemetryMetricsTrackerImpl passes EventType.EVENT_TYPE with every event it tracks. All values
 * are const vals copied into each call site, so editing a value changes the wire name of every
 * event or attribute that uses it.
 */
package com.privoza.delta.analytics.metrics.telemetry

internal object TelemetryConstants {

    /**
     * Setup values for the telemetry client: an application id and a client token.
     */
    object TelemetryKeys {
        const val RUM_APPLICATION_ID = "<RUM_APPLICATION_ID>"
        const val CLIENT_TOKEN = "<CLIENT_TOKEN>"
    }

    /**
     * Event type strings; "app" is the type TelemetryMetricsTrackerImpl attaches to every event it
     * forwards, and the other values label timing, battery and memory reports.
     */
    object EventType {
        const val EVENT_TYPE = "app"
        const val EVENT_TYPE_TIME = "time"
        const val EVENT_TYPE_BATTERY_AVAILABILITY = "battery_availability"
        const val EVENT_TYPE_MEMORY_USAGE = "memory_usage"

        /**
         * Unlike the snake_case types above, this value is in PascalCase, so any comparison
         * against type strings must use it exactly.
         */
        const val VIDEO_PLAYBACK_ERROR = "VideoPlaybackError"
    }

    /**
     * Event name strings in upper snake case.
     */
    object EventName {
        const val APP_LAUNCH = "LAUNCH"
        const val FIRST_SCREEN_LOADING_START = "LAUNCH_SCREEN_LOADING_START"
        /**
         * A suffix rather than a full name; its leading underscore lets it join a screen prefix,
         * so "HOME" plus this gives "HOME_SCREEN_LOADING_COMPLETE".
         */
        const val FIRST_SCREEN_LOADING_FINISH_SUFFIX = "_SCREEN_LOADING_COMPLETE"

        const val PROFILE_SIGN_IN_EVENT = "PROFILE_SIGN_IN_EVENT"
        const val PROFILE_SIGN_UP_EVENT = "PROFILE_SIGN_UP_EVENT"
        const val MVPD_SIGN_IN_EVENT = "MVPD_SIGN_IN_EVENT"
        const val VIDEO_STREAM_START = "VIDEO_STREAM_START"
        const val VIDEO_PLAY_CTA_CLICK_EVENT = "VIDEO_PLAY_CTA_CLICK_EVENT"
        const val SCREEN_LOAD_START = "SCREEN_LOAD_START"
        const val SCREEN_LOAD_FAILURE = "SCREEN_LOAD_FAILURE"
        const val SCREEN_LOAD_COMPLETE = "SCREEN_LOAD_COMPLETE"
    }

    /**
     * Attribute keys are sent exactly as written, and their styles are mixed (camelCase,
     * snake_case, words with spaces), so keep each value verbatim rather than normalizing it to
     * one style.
     */
    object Attribute {
        const val IS_CHECKED = "isChecked"
        const val APP_NAME = "appName"
        const val BUILD_VARIANT_FLAVOR = "buildVariantFlavor"

        // region user attributes
        const val DMA = "DMA"
        const val DEVICE_ID = "device_identifier"
        const val MVPD = "mvpd"
        const val USER_AUTH_STATUS = "user_auth_status"
        const val DEVICE_DENSITY = "device_density"
        const val PROFILE_AUTHENTICATED_STATUS = "Profile Authenticated Status"
        /**
         * The key string differs from the constant name; TelemetryCommonAttributes sends the data
         * provider's user profile id under it.
         */
        const val USER_ID = "foxProfileId"
        // endregion

        // region event attributes

        // region common attributes
        const val SEGMENT_ID = "segment_id"
        const val SCREEN_NAME = "screenName"
        const val ERROR = "error"
        const val MPF_VIDEO_LOAD_TIME_ATTR = "mpf_video_load_time"
        const val EPG_VIDEO_LOAD_TIME_ATTR = "epg_video_load_time"
        const val SEARCH_LOAD_TIME_ATTR = "search_load_time"
        const val SPLASH_VIDEO_LOAD_TIME_ATTR = "splash_video_load_time"
        const val SPLASH_VIDEO_COMPLETE_TIME = "splash_video_complete_time"
        const val TIME_TAKEN_IN_SECONDS = "time_taken_in_seconds"
        // load time here is same for screen loading
        const val LOAD_TIME = "load_time"
        /**
         * The camelCase key "screenLoadTime" is a different string from "load_time", so a value
         * set under it lands in a separate attribute.
         */
        const val SCREEN_LOAD_TIME = "screenLoadTime"
        /**
         * Same string as LOAD_TIME, so both constants produce one key, and in a single map an
         * entry set under one overwrites an entry set under the other.
         */
        const val SCREEN_LOAD_TIME_UNDERSCORED = "load_time"
        const val CATEGORY = "category"
        const val SCREEN_WAS_CACHED = "screenWasCached"
        const val COMPONENT_TYPE = "component_type"
        const val PLAYER_SCREEN_URL = "playerScreenURL"
        /**
         * event_name here and eventName below are distinct strings, so the constant a caller picks
         * decides which attribute the value appears under.
         */
        const val EVENT_NAME_UNDERSCORED = "event_name"
        const val EVENT_TYPE = "event_type"
        const val EVENT_NAME = "eventName"
        const val ITEM_ID = "item_id"
        const val SEARCH_TERM = "search_term"
        const val SHOW_NAME = "show_name"
        const val VIDEO_ID = "video_asset_id"
        const val VIDEO_NAME = "video_name"
        const val IS_AUTOPLAY = "isAutoplay"
        const val VIDEO_SERIES = "video_series_name"
        const val OUTPUT_FORMAT = "output_format"
        const val ERROR_MESSAGE = "error_message"
        /**
         * The sent key "mediaFeed" does not match the constant name, so search sent data by the
         * value.
         */
        const val ASSET_NAME = "mediaFeed"
        const val VIDEO_TITLE = "videoTitle"
        const val PAGE_NAME = "page_name"
        const val PAGE_STATE = "page_state"
        const val IS_GATED = "isGated"
        const val IS_FNDC = "isFNDC"
        const val BATTERY_CHARGING = "battery_charging"
        const val BATTERY_PERCENTAGE = "battery_percentage"
        const val BATTERY_TEMPERATURE_CELSIUS = "battery_temperature_celsius"
        const val MEMORY_USED_IN_KB = "memory_used_in_kb"
        const val MEMORY_USED_PERCENTAGE = "memory_used_percentage"
        const val TOTAL_MEMORY_IN_KB = "total_memory_in_kb"
        const val WIDTH_SCALED_DOWN_TO_PX = "width_scaled_down_to_px"
        const val HEIGHT_SCALED_DOWN_TO_PX = "height_scaled_down_to_px"
        const val TAB_NAME = "tab_name"
        const val SELECTED_ITEM_NAME = "Selected Item Name"
        const val PREVIEW_PASS_STATUS = "torleRioStatus"
        // endregion

        // region player attributes
        const val CUSTOM_ERROR_CODE = "customErrorCode"
        const val REQUIRES_AUTH = "requiresAuth"
        const val REQUIRES_AUTH_LIVE = "requiresAuthLive"
        const val REQUIRES_MVPD_AUTH = "requiresMVPDAuth"
        const val ERROR_IS_FATAL = "isFatal"
        const val ERROR_CODE = "errorCode"
        /**
         * Player keys use media-prefixed strings that differ from their constant names; for
         * example, DURATION is sent as mediaContentLength and AUDIO_ONLY as mediaType.
         */
        const val DURATION = "mediaContentLength"
        const val PROGRAM_TYPE = "mediaProgramType"
        const val SERIES_NAME = "mediaProgram"
        const val UID = "mediaUid"
        const val RELEASE_TYPE = "mediaContentType"
        const val CONTENT_TYPE = "mediaAssetCategory"
        const val AUDIO_ONLY = "mediaType"
        const val AUTH_REQUIRED = "mediaAuthRequired"
        const val NETWORK = "mediaNetwork"
        const val TITLE = "mediaTitle"
        const val HDR_SUPPORT = "mediaHdrSupport"
        const val CONTENT_LENGTH_FORMAT = "mediaContentLengthFormat"
        const val EXCEPTION_EVENT_TYPE = "exceptionEventType"
        const val EXCEPTION_TYPE = "exceptionType"
        const val EXCEPTION_MESSAGE = "exceptionMessage"
        // endregion
        // endregion
    }

    // region screen categories
    object EventCategories {
        /**
         * Category values are grouped by area, with app_performance for the app as a whole and the
         * rest named after a screen or flow.
         */
        const val APP_PERFORMANCE = "app_performance"
        const val HOME_PERFORMANCE = "home_performance"
        const val DETAIL_PERFORMANCE = "detail_performance"
        const val SPLASH_PERFORMANCE = "splash_performance"
        const val SEARCH_PERFORMANCE = "search_performance"
        const val VIDEO_PERFORMANCE = "video_performance"
        const val EPG_PERFORMANCE = "epg_performance"
        const val ONBOARDING_PERFORMANCE = "onboarding_performance"
    }
    // endregion
}
