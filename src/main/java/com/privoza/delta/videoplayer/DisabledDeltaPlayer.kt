package com.privoza.delta.videoplayer

import android.os.Bundle
import playercore.DurationConstants
import app.resources5.PlayerActivityHost

/**
 * Every member is a no-op and extras is always null, so callers can hold this host when no player
 * activity exists without null checks.
 */
object DisabledDeltaPlayer : PlayerActivityHost {
    override fun showControls() {

    }

    override fun hideControls() {
    }

    override fun setPlayingInBackground(fullScreenState: Boolean) {
    }

    override val extras: Bundle?
        get() = null

    override fun setControlsVisibility(
        isAudioMode: Boolean,
        userTriggered: Boolean,
        shouldShowAudioOnlyTooltip: Boolean
    ) {
    }
    override fun finish() = Unit

    override fun setKeepScreenOn(isEndcard: Boolean) = Unit
    override fun setPlayerListener(playerSettings: DurationConstants) = Unit
}
