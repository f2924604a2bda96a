/*
 * Persists feature flag overrides in SharedPreferences as JSON, guarded by a save-across-restarts
 * switch held in SaveSettingsPreference. Flags pass through FlagsMapper.toStoredFlags and then
 * Gson before being written under "flagsStoredKey". Constructing the store first writes the flag
 * version, saveFlags turns the switch on, and clearSavedFlags turns it off.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.feature.result.FeatureFlagResult
import com.google.gson.Gson
import settings.SettingsFlagResult

class SettingsFlagsStore(
    private val prefs: SharedPreferences,
    private val settingPrefHandler: SaveSettingsPreference,
    private val gson: Gson,
    private val settingsFlagsMapper: FlagsMapper,
) {
    init {
        upgradeFlagVersion()
    }

    private fun upgradeFlagVersion() {
        // A missing key reads as 0, so a fresh install gets 3 written, just as a stored 1 would; a
        // stored 3 or higher is left alone, and only the number changes.
        val flagVersion = prefs.getInt("PREF_FLAG_VERSION", 0)
        // 3 is the current flag version
        if (flagVersion < 3) {
            prefs.edit {
                putInt("PREF_FLAG_VERSION", 3)
            }
        }
    }

    fun saveFlagsIfEnabled(flags: Map<FeatureKey, FeatureFlagResult>) {
        if (settingPrefHandler.saveSettingsAcrossRestarts) {
            saveFlags(flags)
        }
    }

    fun clearSavedFlags() {
        settingPrefHandler.saveSettingsAcrossRestarts = false
        // clear() removes every key in these preferences, including the stored flags JSON and the
        // flag version, not only the switch.
        prefs.edit { clear() }
    }

    fun saveFlags(flags: Map<FeatureKey, FeatureFlagResult>) {
        settingPrefHandler.saveSettingsAcrossRestarts = true
        prefs.edit {
            putBoolean("PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS", true)
            prefs.edit {
                val flagsToSave: Map<FeatureKey, SettingsFlagResult> =
                    settingsFlagsMapper.toStoredFlags(flags)

                val featureFlagOverrides = gson.toJson(flagsToSave)
                putString(
                    "flagsStoredKey",
                    featureFlagOverrides
                )
            }
        }
    }
}
