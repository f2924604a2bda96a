package com.valroto.android.video.player.utils

import android.content.Context
import android.media.AudioManager

fun Context.getDeviceVolume(): Int {
    // Returns -1 when the audio service is missing or is not an AudioManager.
    return (this.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
        ?.getStreamVolume(AudioManager.STREAM_MUSIC)
        ?: -1
}
