/*
 * Holds the Mux-specific tracking fields read from network TrackingProperties, normalizing two of
 * them, and can derive a copy that carries an ad's title.
 */
package com.privoza.delta.analytics.metrics.mux

import com.privoza.delta.analytics.model.VideoMetricsState
import com.privoza.delta.network.model.shared.TrackingProperties
import java.util.Locale

data class MuxTrackingProperties(
    val muxPlayerName: String? = null,
    val muxCdn: String = "",
    val muxVideoSeries: String? = null,
    val muxVideoTitle: String? = null,
    val muxSubPropertyId: String = "",
    val muxStreamType: String? = null,
    val muxViewerId: String? = null,
    val muxExperimentName: String? = null,
) {

    /**
     * A null source yields "" for the CDN and sub-property id and null elsewhere; those two fields
     * are lowercased with Locale.US, so "ABC" becomes "abc" whatever the device locale.
     */
    constructor(trackingProperties: TrackingProperties?) : this(
        muxPlayerName = trackingProperties?.muxPlayerName,
        muxCdn = trackingProperties?.muxCdn.orEmpty().lowercase(Locale.US),
        muxVideoSeries = trackingProperties?.muxVideoSeries,
        muxVideoTitle = trackingProperties?.muxVideoTitle,
        muxSubPropertyId = trackingProperties?.muxSubPropertyId.orEmpty().lowercase(Locale.US),
        muxStreamType = trackingProperties?.muxStreamType,
        muxViewerId = trackingProperties?.muxViewerId,
        muxExperimentName = trackingProperties?.muxExperimentName
    )

    fun getMuxPropertiesWithAdData(adData: VideoMetricsState.AdStartedState): MuxTrackingProperties {
        // Only the title changes, and an ad without a title gives "", not null.
        return copy(muxVideoTitle = adData.trackingProperties?.muxVideoTitle.orEmpty())
    }
}
