package com.valroto.android.video.player.utils

import android.media.MediaRouter

/**
 * Media router callback that tells one listener whenever the volume of a route changes, so the
 * player can follow volume key presses.
 */
class MediaRouterCallback : MediaRouter.SimpleCallback() {

    private var onVolumeChangedListener: (() -> Unit)? = null

    fun setOnVolumeChangedListener(listener: () -> Unit) {
        onVolumeChangedListener = listener
    }

    override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onVolumeChangedListener?.invoke()
    }
}
