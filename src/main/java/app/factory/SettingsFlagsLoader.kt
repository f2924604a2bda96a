/*
 * Reads saved feature flags from shared preferences only when the save-settings preference keeps
 * settings across restarts, and otherwise returns an empty map. The stored JSON is decoded with
 * Gson into settings-level results, which are then mapped into model flags.
 */
package app.factory

import android.content.SharedPreferences
import app.env.Environment2
import app.prefs2.FlagsMapper
import app.prefs2.SaveSettingsPreference
import app.feature.result.FeatureFlagResult
import com.google.gson.Gson
import flagreader.FlagMapReader
import settings.SettingsFlagResult
import typecapture.TypeCapture

class SettingsFlagsLoader(private val settingPrefHandler: SaveSettingsPreference,
                          private val prefs: SharedPreferences,
                          private val gson: Gson,
                          private val settingsFlagsMapper: FlagsMapper,
                          private val buildFlavor: Environment2) : FlagMapReader {
    override fun loadFlags(): Map<String, FeatureFlagResult> =
            if (settingPrefHandler.getSaveSettingsAcrossRestarts()) {
                try {
                    val type = FlagsTypeToken().type
                    val flags = gson.fromJson<Map<String, SettingsFlagResult>>(prefs.getString("flagsStoredKey", ""), type)

                    settingsFlagsMapper.toModelFlags(flags)
                } catch (e: Exception) {
                    // On any decoding or mapping failure, DEV builds rethrow with the cause's
                    // message, while other builds fall back to an empty map.
                    if (buildFlavor == Environment2.DEV)
                        throw Exception("I don't know what happened fix it. May be we saved corrupted data" + e.message)
                    HashMap()
                }
            } else HashMap()
}

private class FlagsTypeToken : TypeCapture<Map<String, SettingsFlagResult>>()
