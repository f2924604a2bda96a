package com.privoza.delta.analytics.appsflyer

/**
 * Order matters: the ordinal is what gets persisted, so new entries go at the end.
 */
enum class PrivacyStatus {
    /**
     * No privacy choice recorded yet
     */
    UNKNOWN,

    /**
     * User opted out AppsFlyer Tracking
     */
    OPT_OUT,

    /**
     * User opted in AppsFlyer Tracking
     */
    OPT_IN
}
