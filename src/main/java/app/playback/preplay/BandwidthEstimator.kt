package app.playback.preplay

/**
 * Gives the current bitrate estimate, in bits per second.
 */
interface BandwidthEstimator {
    fun getBitrateEstimate(): Long
}
