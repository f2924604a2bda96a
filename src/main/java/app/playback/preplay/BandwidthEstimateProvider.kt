/*
 * Reports the bitrate estimate, invoking the supplier on every call so the current meter is read.
 */
package app.playback.preplay

import com.google.android.exoplayer2.upstream.BandwidthMeter

class BandwidthEstimateProvider(private val bandwidthMeter: () -> BandwidthMeter) : BandwidthEstimator {
    override fun getBitrateEstimate(): Long {
        return bandwidthMeter().bitrateEstimate
    }
}
