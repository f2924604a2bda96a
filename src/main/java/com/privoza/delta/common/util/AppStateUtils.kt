package com.privoza.delta.common.util

import android.app.ActivityManager

/**
 * True unless this process is the one in the foreground, as the system ranks it at the time of the
 * call; a process that is only visible, or starting with no activity shown yet, counts as in the
 * background.
 */
fun isAppInBackground(): Boolean {
    val processInfo = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(processInfo)
    return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}
