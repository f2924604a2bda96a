/*
 * Works out the closed-captions state, putting the app's own switch ahead of the system captioning
 * setting, so both on gives APP_ENABLED. The app flag is read once from default shared preferences
 * and then cached in a file-level variable, which setClosedCaptionsAppEnabled overwrites and
 * persists.
 */
@file:JvmName("ClosedCaptions")

package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.accessibility.CaptioningManager

/*
 * Helpers for determining the current user's CC settings
 */

const val IS_CC_APP_ENABLED = "IS_CC_APP_ENABLED"

private var captionsAppEnabledInternal: Boolean? = null

private fun getCaptionsAppEnabled(context: Context): Boolean {
    // Once cached, preference changes made outside setClosedCaptionsAppEnabled are not seen until
    // the process restarts.
    return captionsAppEnabledInternal ?: getSharedPreferences(context)
        .getBoolean(IS_CC_APP_ENABLED, false)
        .apply {
            captionsAppEnabledInternal = this
        }
}

private fun getCaptionsSystemEnabled(context: Context): Boolean {
    val captioningManager: CaptioningManager? = context
        .getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
    return captioningManager?.isEnabled ?: false
}

fun Context?.getClosedCaptionsState(): ClosedCaptionsState {
    return when {
        this == null -> ClosedCaptionsState.DISABLED
        getCaptionsAppEnabled(this) -> ClosedCaptionsState.APP_ENABLED
        getCaptionsSystemEnabled(this) -> ClosedCaptionsState.SYSTEM_ENABLED
        else -> ClosedCaptionsState.DISABLED
    }
}

fun Context?.setClosedCaptionsAppEnabled(enabled: Boolean) {
    // The cache updates even for a null context, so the value then lasts only for this process.
    captionsAppEnabledInternal = enabled
    this?.let {
        getSharedPreferences(it)
            .edit()
            .putBoolean(IS_CC_APP_ENABLED, enabled)
            .apply()
    }
}

private fun getSharedPreferences(context: Context): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(context)
}
