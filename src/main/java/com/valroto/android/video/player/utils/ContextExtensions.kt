package com.valroto.android.video.player.utils

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager

fun Context.getDeviceVolume(): Int {
    // Returns -1 when the audio service is missing or is not an AudioManager.
    return (this.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
        ?.getStreamVolume(AudioManager.STREAM_MUSIC)
        ?: -1
}

/**
 * A device counts as low on memory when its total RAM is below the given threshold in megabytes.
 */
fun Context.isLowMemory(thresholdMb: Long): Boolean {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.totalMem / (1024L * 1024L) < thresholdMb
}

/**
 * True when the device runs in television UI mode.
 */
fun Context.isTV(): Boolean {
    val uiModeManager = this.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
