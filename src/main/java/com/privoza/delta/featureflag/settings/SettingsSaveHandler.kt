/*
 * Stores the full flag map as JSON in shared preferences and can clear it again. Construction
 * first stamps the storage version. saveSettings turns the switch on both in memory and in
 * preferences, while checkAndSaveSettings saves only when the switch is already on.
 */
package com.privoza.delta.featureflag.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.inject.ApplicationScope
import com.google.gson.Gson
import javax.inject.Inject

@ApplicationScope
class SettingsSaveHandler @Inject constructor(
    private val prefs: SharedPreferences,
    private val settingPrefHandler: SettingPrefHandler,
    private val gson: Gson,
    private val settingsFlagsMapper: SettingsFlagsMapper
) {

    init {
        initFlagVersion()
    }

    fun checkAndSaveSettings(flags: Map<String, FeatureFlagResult>) {
        if (settingPrefHandler.settingsSavedAcrossAppRestarts) {
            saveSettings(flags)
        }
    }

    fun saveSettings(flags: Map<String, FeatureFlagResult>) {
        settingPrefHandler.settingsSavedAcrossAppRestarts = true
        prefs.edit {
            putBoolean("PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS", true)
            // The JSON write uses its own nested editor, which is applied before the outer edit
            // that stores the switch.
            prefs.edit {
                putString(
                    "flagsStoredKey",
                    gson.toJson(
                        settingsFlagsMapper.mapFrom(
                            flags
                        )
                    )
                )
            }
        }
    }

    private fun initFlagVersion() {
        // A missing version (read as 0) or any value up to 2 is raised to 3; higher values are
        // left as they are.
        if (prefs.getInt("PREF_FLAG_VERSION", 0) < 3) {
            // Record the current flag storage version.
            prefs.edit {
                putInt("PREF_FLAG_VERSION", 3)
            }
        }
    }

    fun clearSettings() {
        settingPrefHandler.settingsSavedAcrossAppRestarts = false
        // Removes every key in these preferences, including the version stamp and the switch, not
        // only the stored flags.
        prefs.edit { clear() }
    }
}
