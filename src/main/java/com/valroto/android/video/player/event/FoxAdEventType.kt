package com.valroto.android.video.player.event

/**
 * Kinds of ad events the player dispatches, from IMA and Yospace alike. IMA types with no match
 * here arrive as UNKNOWN.
 */
enum class FoxAdEventType {
    AD_BREAK_ENDED,
    AD_BREAK_FETCH_ERROR,
    AD_BREAK_READY,
    AD_BREAK_STARTED,
    AD_BUFFERING,
    AD_COMPLETED,
    AD_MONITOR_ENDED,
    AD_MONITOR_STARTED,
    AD_PERIOD_ENDED,
    AD_PERIOD_STARTED,
    AD_PROGRESS,
    AD_STARTED,
    ALL_ADS_COMPLETED,
    CLICKED,
    CONTENT_PAUSE_REQUESTED,
    CONTENT_RESUME_REQUESTED,
    CUEPOINTS_CHANGED,
    FIRST_QUARTILE,
    ICON_FALLBACK_IMAGE_CLOSED,
    ICON_TAPPED,
    LOADED,
    LOG,
    MIDPOINT,
    PAUSED,
    RESUMED,
    SKIPPABLE_STATE_CHANGED,
    SKIPPED,
    TAPPED,
    THIRD_QUARTILE,
    UNKNOWN
}
