package com.privoza.delta.common.util

import android.content.Context
import android.content.Intent

object IntentUtils {

    /**
     * Limits the implicit [intent] to this app's own activities, so no other app can take it.
     * Returns the limited copy, or null when none of this app's activities handles it.
     */
    @JvmStatic
    fun getSafeToLaunchIntent(context: Context, intent: Intent): Intent? {
        val safeIntent = Intent(intent).setPackage(context.packageName)
        return if (safeIntent.resolveActivity(context.packageManager) != null) safeIntent else null
    }
}
