package com.valroto.android.video.player

import android.content.Context
import androidx.preference.PreferenceManager

private const val AFP_1322_LEGACY_KEY = "afp_1322_legacy"

/**
 * Feature switches of the player SDK that the host app can set in the default shared preferences.
 */
object MpfFeatureFlagService {

    /**
     * Whether the legacy AFP-1322 mode is on, in which loaders are called without a Context. Off
     * unless the stored preference turns it on.
     */
    @JvmStatic
    fun isAfp1322LegacyEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AFP_1322_LEGACY_KEY, false)
}
