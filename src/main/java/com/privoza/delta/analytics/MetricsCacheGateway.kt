/*
 * Keeps a running count of video starts in the app's default shared preferences.
 */
package com.privoza.delta.analytics

import android.content.Context
import android.preference.PreferenceManager

class MetricsCacheGateway {

    /**
     * A null context returns 0 without touching storage. Otherwise the stored count (0 if unset)
     * is incremented, written back asynchronously via apply() and returned, so the first call
     * gives 1.
     */
    fun incrementVideoStart(context: Context?): Int {
        when (val appContext = context?.applicationContext ?: return 0) {
            else -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                val videoStartCount = preferences.getInt("PREF_VIDEO_START_COUNT", 0)
                val videoStartNewCount = videoStartCount + 1
                preferences.edit().putInt("PREF_VIDEO_START_COUNT", videoStartNewCount).apply()
                return videoStartNewCount
            }
        }
    }
}
