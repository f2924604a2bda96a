/*
 * Holds the values sent with video tracking calls as an immutable data class, with every field
 * defaulting to null except muxProperties, which defaults to a new MuxTrackingProperties. New
 * values come from a VideoItem's tracking properties through buildUpdatedTrackingProperties. That
 * method returns a new instance and leaves this one unchanged, so callers must keep the returned
 * value.
 */
package com.privoza.delta.analytics.data.video

import com.privoza.delta.analytics.metrics.mux.MuxTrackingProperties
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Holder of values used in video tracking calls
 */
data class TrackingPropertiesMetrics(
        val containerId: String? = null,
        val duration: Double? = null,
        val contentId: String? = null,
        val uID: String? = null,
        val seriesName: String? = null,
        val title: String? = null,
        val freewheelId: String? = null,
        val freewheelSiteSection: String? = null,
        val platform: String? = null,
        val recommendationId: String? = null,
        val network: String? = null,
        val appName: String? = null,
        val brand: String? = null,
        val contentType: String? = null,
        val isLiveVideo: Boolean? = null,
        val authRequired: Boolean? = null,
        val cdn: String? = null,
        val contentPlatform: String? = null,
        val assetName: String? = null,
        val show: String? = null,
        val localStation: String? = null,
        val affWin: String? = null,
        val programType: String? = null,
        val mediaSourceDaiConfiguration: String? = null,
        val muxProperties: MuxTrackingProperties = MuxTrackingProperties()
) {
    /**
     * Each field except cdn and contentPlatform takes whatever the item's properties hold, with no
     * merging with earlier values. cdn and contentPlatform keep this instance's values, because
     * the copy passes them back as they are.
     */
    fun buildUpdatedTrackingProperties(item: VideoItem?): TrackingPropertiesMetrics {
        // If the item, its trackingData or its properties is null, the safe-call chain yields null
        // and the elvis operator returns this same instance. Otherwise muxProperties is rebuilt
        // from the same properties object rather than carried over.
        return item?.trackingData?.properties?.let { properties ->
            copy(
                    containerId = properties.containerId,
                    duration = properties.duration,
                    contentId = properties.contentId,
                    uID = properties.uID,
                    seriesName = properties.seriesName,
                    title = properties.title,
                    freewheelId = properties.freewheelId,
                    freewheelSiteSection = properties.freewheelSiteSection,
                    platform = properties.platform,
                    recommendationId = properties.recommendationId,
                    network = properties.network,
                    appName = properties.appName,
                    brand = properties.brand,
                    contentType = properties.contentType,
                    isLiveVideo = properties.isLiveVideo,
                    authRequired = properties.isAuthRequired,
                    cdn = cdn,
                    contentPlatform = contentPlatform,
                    assetName = properties.assetName,
                    show = properties.show,
                    localStation = properties.localStation,
                    affWin = properties.affWin,
                    programType = properties.programType,
                    mediaSourceDaiConfiguration = properties.mediaSourceDaiConfiguration,
                    muxProperties = MuxTrackingProperties(properties)
            )
        } ?: this
    }
}
