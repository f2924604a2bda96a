package com.privoza.delta.analytics.reporter

import android.view.View
import com.google.android.exoplayer2.ExoPlayer

interface VideoComponentProvider {
    /**
     * Both getters are nullable; callers must handle a player or view that is absent.
     */
    fun getPlayer(): ExoPlayer?

    fun getPlayerView(): View?
}
