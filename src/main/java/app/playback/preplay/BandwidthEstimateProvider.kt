package app.playback.preplay

import of0.e_2

/**
 * The meter is supplied as a function, so each call reads it again instead of holding one
 * instance.
 */
class BandwidthEstimateProvider(private val bandwidthMeter: () -> e_2) : BandwidthEstimator {
    override fun getBitrateEstimate(): Long {
        return bandwidthMeter().a()
    }
}
