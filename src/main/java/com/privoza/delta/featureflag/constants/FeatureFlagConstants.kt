/*
 * Shared preference keys, defaults, a flag version number and a broadcast action string used by
 * the feature-flag code.
 */
package com.privoza.delta.featureflag.constants

object FeatureFlagConstants {
    const val PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS = "PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS"
    const val LIST_DELIMITER_COMMA = ","
    const val FLAGS_VERSION = 3
    const val PREF_FLAG_VERSION = "PREF_FLAG_VERSION"
    const val ACTION_FEATURE_FLAGS_UPDATED = "com.valroto.now.ACTION_FEATURE_FLAGS_UPDATED"
    const val FLAGS_STORE_KEY = "flagsStoredKey"
    const val DEFAULT_STRING = ""
    const val DEFAULT_BOOLEAN = false
}
