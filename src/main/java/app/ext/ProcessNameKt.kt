/*
 * Finds the current process name, with the platform API on Android P and newer and fallbacks below
 * it.
 */
package app.ext

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.lang.reflect.Method

@Suppress("DEPRECATION")
internal fun Context.getProcessName(): String? = when {
    // Below P, reflection is tried first, and the ActivityManager lookup runs only when it gives
    // null.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName()
    else -> getReflectiveProcessName() ?: getActivityManagerProcessName(this)
}

private fun getReflectiveProcessName(): String? {
    return try {
        val activityThread = Class.forName("android.app.ActivityThread")

        val method: Method = activityThread.getDeclaredMethod("currentProcessName")
        method.invoke(null) as String
    } catch (e: ClassNotFoundException) {
        null  // Ignore.
    }
}

private fun getActivityManagerProcessName(context: Context): String? {
    val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Picks the running process whose pid is ours; null when the list is null or nothing matches.
    return mgr.runningAppProcesses?.find { it.pid == Process.myPid() }?.processName
}
