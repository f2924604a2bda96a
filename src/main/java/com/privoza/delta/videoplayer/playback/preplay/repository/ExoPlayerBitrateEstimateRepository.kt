/*
 * Reads the bitrate estimate live from an ExoPlayer BandwidthMeter on every access; nothing is
 * cached.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import com.google.android.exoplayer2.upstream.BandwidthMeter

public class ExoPlayerBitrateEstimateRepository(
    private val bandwidthMeter: BandwidthMeter
) : BitrateEstimateRepository {
    override val bitrateEstimate: Long
        get() = bandwidthMeter.bitrateEstimate
}
