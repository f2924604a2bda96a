/*
 * Exposes a current bitrate estimate, read synchronously as a Long.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

public interface BitrateEstimateRepository {

    public val bitrateEstimate: Long
}
