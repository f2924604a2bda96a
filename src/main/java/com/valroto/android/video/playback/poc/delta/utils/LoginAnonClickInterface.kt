/*
 * Callbacks for taps on the VOD-shows and live-shows buttons.
 */
package com.valroto.android.video.playback.poc.delta.utils

interface LoginAnonClickInterface {
    fun onVODShowsButtonClicked()
    fun onLiveShowsButtonClicked()
}
