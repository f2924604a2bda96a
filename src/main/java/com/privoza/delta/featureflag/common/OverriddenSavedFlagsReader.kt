/*
 * Supplies a feature-flag map built from flag overrides saved in SharedPreferences, but only while
 * the settings handler reports that saved settings persist across restarts. The stored JSON is
 * parsed by Gson into SettingsFlagResult entries, then converted by SettingsFlagsMapper into
 * FeatureFlagResult values; every other path returns an empty map.
 */
package com.privoza.delta.featureflag.common

import android.content.SharedPreferences
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.constants.FeatureFlagConstants.DEFAULT_STRING
import com.privoza.delta.featureflag.constants.FeatureFlagConstants.FLAGS_STORE_KEY
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.settings.SettingPrefHandler
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper
import com.privoza.delta.featureflag.settings.entity.SettingsFlagResult
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

@ApplicationScope
class OverriddenSavedFlagsReader @Inject constructor(
    private val settingPrefHandler: SettingPrefHandler,
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val settingsFlagsMapper: SettingsFlagsMapper,
    private val buildFlavor: BuildFlavor
) : FeatureMapReader {
    override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
        return if (settingPrefHandler.settingsSavedAcrossAppRestarts) {
            try {
                // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
                // builds SettingsFlagResult values instead of untyped maps.
                val responseMapType = object : TypeToken<Map<String, SettingsFlagResult>>() {}.type
                // With nothing stored, the empty default string makes Gson return null, which
                // yields an empty map.
                val responseMap: Map<String, SettingsFlagResult> = gson.fromJson<Map<String, SettingsFlagResult>?>(prefs.getString(FLAGS_STORE_KEY, DEFAULT_STRING),responseMapType)
                    ?: return HashMap()
                settingsFlagsMapper.mapTo(responseMap)
            } catch (e: Exception) {
                // A parse or mapping failure is rethrown only in the DEV flavor, with the original
                // message appended; other flavors fall back to an empty map.
                if (buildFlavor == BuildFlavor.DEV)
                    throw Exception("I don't know what happened fix it. May be we saved corrupted data" + e.message)
                HashMap()
            }
        } else {
            // With persistence off, any stored overrides are ignored.
            HashMap()
        }
    }
}
