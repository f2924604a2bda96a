/*
 * Reacts to a playback decision and receives results of activities it launches.
 */
package com.privoza.delta.videoplayer.start

import android.content.Intent

interface PlaybackHandler {
    fun handlePlaybackResult(result: PlaybackResult)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
