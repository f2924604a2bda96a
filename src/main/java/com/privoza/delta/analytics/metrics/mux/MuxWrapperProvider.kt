package com.privoza.delta.analytics.metrics.mux

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer

class MuxWrapperProvider {
    /**
     * wrap the CPE exo player with a mux player
     * initialize and preserve the mux player
     * providing information about the video and the player
     * @param playerName - player name from the tracking properties
     */
    fun provideMuxWrapper(
        playerName: String?,
        playerData: CustomerPlayerData,
        videoData: CustomerVideoData,
        player: ExoPlayer,
        playerView: View
    ): MuxWrapper {
        // The Mux player is built from the view's context, so it lives as long as that context
        // unless released.
        val context = playerView.context
        val muxStatsExoPlayer = MuxStatsExoPlayer(context, player, playerName, playerData, videoData)

        // set screen size
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // The screen size is read from the default display; if the window service is unavailable
        // the size is simply not set.
        windowManager?.defaultDisplay?.apply {
            val size = Point()
            getSize(size)
            muxStatsExoPlayer.setScreenSize(size.x, size.y)
        }

        // The view is attached after the screen size is set, and before the wrapper is returned
        // for the reporter to keep.
        muxStatsExoPlayer.setPlayerView(playerView)
        return MuxWrapper(muxStatsExoPlayer)
    }
}
