/*
 * Holds the string constants for New Relic reporting: event types, event names, and the attribute
 * keys that go into event and breadcrumb maps. The values, not the constant names, are what gets
 * reported, so queries must use the quoted strings.
 */
package com.privoza.delta.analytics.metrics.newrelic

object NewRelicConstants {

    object EventType {
        /**
         * Each name in EventType is a string; NewRelicDecorator.trackEvent forwards its type
         * argument unchanged to the wrapped provider.
         */
        const val EVENT_TYPE = "app"
        const val VIDEO_PLAYBACK_ERROR = "VideoPlaybackError"
    }

    object EventName {
        // event names
        const val APP_LAUNCH = "LAUNCH"
        const val SCREEN_LOAD_START = "SCREEN_LOAD_START"
        const val SCREEN_LOAD_COMPLETE = "SCREEN_LOAD_COMPLETE"
        const val SCREEN_LOAD_FAILURE = "SCREEN_LOAD_FAILURE"
        /**
         * Begins with an underscore so it can be appended directly to another name; it is not a
         * full event name by itself.
         */
        const val FIRST_SCREEN_LOADING_FINISH_SUFFIX = "_SCREEN_LOADING_COMPLETE"
        const val FIRST_SCREEN_LOADING_START = "LAUNCH_SCREEN_LOADING_START"
        const val VIDEO_PLAY_CTA_CLICK_EVENT = "VIDEO_PLAY_CTA_CLICK_EVENT"
        const val VIDEO_STREAM_START = "VIDEO_STREAM_START"
        const val PROFILE_SIGN_UP_EVENT = "PROFILE_SIGN_UP_EVENT"
        const val PROFILE_SIGN_IN_EVENT = "PROFILE_SIGN_IN_EVENT"
        const val MVPD_SIGN_IN_EVENT = "MVPD_SIGN_IN_EVENT"
    }

    /**
     * Keys for attribute maps; the same key can appear in both caller maps and decorator-added
     * values, and the later write wins.
     */
    object Attribute {
        // event name
        const val EVENT_NAME = "eventName"

        // screen load
        const val SCREEN_NAME = "screenName"
        const val SCREEN_LOAD_TIME = "screenLoadTime"
        const val SCREEN_WAS_CACHED = "screenWasCached"
        const val PLAYER_SCREEN_URL = "playerScreenURL"

        // Profile information
        const val USER_ID = "foxProfileId"
        /**
         * Unlike the other keys, this one contains spaces, so it must be quoted exactly as written
         * when querying.
         */
        const val PROFILE_AUTHENTICATED_STATUS = "Profile Authenticated Status"

        // mvpd information
        const val MVPD = "mvpd"

        // Video info
        const val VIDEO_ID = "video_asset_id"
        const val VIDEO_NAME = "video_name"
        const val VIDEO_SERIES = "video_series_name"

        /**
         * The media keys from here on use a different naming scheme from the VIDEO_* keys above,
         * so both sets can exist side by side.
         */
        const val UID = "mediaUid"
        const val SERIES_NAME = "mediaProgram"
        const val PROGRAM_TYPE = "mediaProgramType"
        const val VIDEO_TITLE = "videoTitle"
        const val ASSET_NAME = "mediaFeed"
        const val DURATION = "mediaContentLength"
        const val IS_AUTOPLAY = "isAutoplay"
        const val RELEASE_TYPE = "mediaContentType"
        const val CONTENT_LENGTH_FORMAT = "mediaContentLengthFormat"
        const val IS_GATED = "isGated"
        const val IS_FNDC = "isFNDC"
        const val CONTENT_TYPE = "mediaAssetCategory"
        const val TITLE = "mediaTitle"
        /**
         * The key sent is "mediaType", whatever the constant name suggests.
         */
        const val AUDIO_ONLY = "mediaType"
        const val HDR_SUPPORT = "mediaHdrSupport"
        const val REQUIRES_AUTH = "requiresAuth"
        const val REQUIRES_AUTH_LIVE = "requiresAuthLive"
        const val REQUIRES_MVPD_AUTH = "requiresMVPDAuth"
        const val NETWORK = "mediaNetwork"
        /**
         * The reported key does not follow the constant name; look it up by its string value.
         */
        const val PREVIEW_PASS_STATUS = "torleRioStatus"

        //Other info
        const val DMA = "DMA"
        const val EXCEPTION_TYPE = "exceptionType"
        const val EXCEPTION_MESSAGE = "exceptionMessage"
        const val EXCEPTION_EVENT_TYPE = "exceptionEventType"

        //Error info
        const val CUSTOM_ERROR_CODE = "customErrorCode"
        /**
         * The error keys below are separate from the exception keys above; nothing in these files
         * links the two groups.
         */
        const val ERROR = "error"
        const val ERROR_CODE = "errorCode"
        const val AUTH_REQUIRED = "mediaAuthRequired"
        const val ERROR_IS_FATAL = "isFatal"
    }
}
