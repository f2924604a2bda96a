/*
 * Declares the write side of the flag store: setters for Boolean flags and String settings,
 * snapshots of current values, override-source lookup and the persistence toggle. The
 * three-argument setters forward to the four-argument ones with internal = false, so those writes
 * count as non-internal.
 */
package com.privoza.delta.common.featureflag

import com.privoza.delta.common.constants.BuildFlavor

/**
 * Writer for all rx-enabled, [SharedPreferences] saved FeatureFlags
 */

interface FeatureFlagWriter {

    fun getFeatureFlags(): Map<FeatureFlagKey, Boolean>

    fun getSettings(): Map<FeatureFlagKey, String>

    val ACTION_FEATURE_FLAGS_UPDATED : String
        get() = "com.valroto.now.ACTION_FEATURE_FLAGS_UPDATED"

    val ACTION_SETTINGS_UPDATED : String
        get() = "com.valroto.now.ACTION_SETTINGS_UPDATED"

    /**
     * With internal = false, FeatureFlagRepository writes the accepted value to SharedPreferences
     * whenever saving across restarts is on.
     */
    fun setFlagValue(key: FeatureFlagKey, value: Boolean, source: Int) {
        setFlagValue(key = key, value = value, source = source, internal = false)
    }

    fun setFlagValue(key: FeatureFlagKey, value: Boolean, source: Int, internal: Boolean)

    fun setSetting(key: FeatureFlagKey, value: String, source: Int) {
        setSetting(key = key, value = value, source = source, internal = false)
    }

    fun setSetting(key: FeatureFlagKey, value: String, source: Int, internal: Boolean)

    /**
     * Returns the [FeatureFlag.overrideSource] for a given [FeatureFlagKey] value
     */
    fun getOverrideSource(key: FeatureFlagKey): Int?

    /**
     * Whether or not settings are saved across app restarts
     */
    var isSettingsSavedAcrossAppRestarts: Boolean

    /**
     * Maps a source number to a display label; numbers outside the known sources get a fallback
     * label.
     */
    fun getNameForSource(source: Int): String

    val buildFlavor: BuildFlavor
}
