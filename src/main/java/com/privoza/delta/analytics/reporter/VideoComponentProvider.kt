package com.privoza.delta.analytics.reporter

import android.view.View
import com.google.android.exoplayer2.ExoPlayer

interface VideoComponentProvider {
    /**
     * Both are nullable; callers must handle a player or view that is absent.
     */
    val player: ExoPlayer?

    val playerView: View?
}
