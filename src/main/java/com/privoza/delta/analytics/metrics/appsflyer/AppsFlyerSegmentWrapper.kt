package com.privoza.delta.analytics.metrics.appsflyer

/**
 * Exposes AppsFlyer related data for use when sending Segment events.
 * */
interface AppsFlyerSegmentWrapper {
    /**
     * The AppsFlyer install id taken from [AppsFlyerTrackingLinkData.getInstallAppsFlyerId], or null if no link data is present.
     * */
    fun getInstallId(): String?
}
