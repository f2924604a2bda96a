/*
 * Holds the string keys for Conviva settings and content tags, a few message values, and the log
 * level enum that ConvivaEventHelper converts.
 */
package com.valroto.android.video.player.listener.conviva

public object FoxConvivaConstants {
    public const val GATEWAY_URL: String = "gatewayUrl"
    public const val PRE_PLAY_URL: String = "preplayUrl"
    public const val SELECTOR_URL: String = "selectorUrl"
    public const val APP_VERSION: String = "appVersion"
    public const val APP_NAME: String = "appName"
    /**
     * ASSET_NAME through PARTNER are the same texts that ConvivaUtils.generateContentInfo writes
     * as literals, so editing a value here does not change that map.
     */
    public const val ASSET_NAME: String = "Conviva.assetName"
    public const val CONTENT_TYPE: String = "contentType"
    public const val DEFAULT_RESOURCE: String = "Conviva.defaultResource"
    public const val DRM: String = "drm"
    public const val IS_LIVE: String = "Conviva.isLive"
    public const val LOCAL_STATION: String = "localStation"
    public const val PLAYER_NAME: String = "Conviva.playerName"
    public const val PLAYER_VERSION: String = "playerVersion"
    public const val VIEWER_ID: String = "Conviva.viewerId"
    public const val FRAMEWORK_NAME: String = "Conviva.framework"
    public const val FRAMEWORK_VERSION: String = "Conviva.frameworkVersion"
    public const val REGION: String = "region"
    public const val PARTNER: String = "partner"
    public const val AD_POD_SIZE: String = "adPodSize"
    public const val AD_SIZE: String = "adSize"
    public const val SESSION_ID: String = "sessionId"
    public const val ENCODED_FRAMERATE: String = "Conviva.encodedFrameRate"
    public const val STREAM_URL: String = "Conviva.streamUrl"
    public const val CHANNEL: String = "channel"
    public const val VIDEO_PIPELINE: String = "videoPipeline"
    public const val LOG_LEVEL: String = "logLevel"
    public const val DEBUG: String = "debug"
    public const val UNKNOWN_GATEWAY_URL: String = "Gateway URL is unknown"
    public const val CONVIVA_NOT_INITIALIZED: Int = -2

    /**
     * ConvivaEventHelper.getConvivaLogLevel converts this to the SDK level, and getFoxLogLevel
     * builds it from an integer using explicit numbers, 0 for DEBUG through 3 for ERROR, so
     * reordering these entries does not change that mapping.
     */
    public enum class LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }
}
