/*
 * Thin adapter over a MuxStatsExoPlayer that forwards program changes, errors and release
 * one-to-one, so callers depend on this class rather than on the SDK type.
 */
package com.privoza.delta.analytics.metrics.mux

import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxErrorException
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer

class MuxWrapper(private val muxStatsExoPlayer: MuxStatsExoPlayer) {

    fun onProgramChange(customerVideoData: CustomerVideoData) {
        muxStatsExoPlayer.programChange(customerVideoData)
    }

    fun onError(muxError: MuxErrorException) {
        muxStatsExoPlayer.error(muxError)
    }

    fun releaseMux() {
        muxStatsExoPlayer.release()
    }
}
