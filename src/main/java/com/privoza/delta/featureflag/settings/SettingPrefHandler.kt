/*
 * Writes single flag values into shared preferences under keys built from a prefix, a source and a
 * flag key, and holds the save-across-restarts switch.
 */
package com.privoza.delta.featureflag.settings

import android.content.SharedPreferences
import com.privoza.delta.extensions.tryCast
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class SettingPrefHandler @Inject constructor(
    private val prefs: SharedPreferences
) {

    /**
     * Read once at construction; assigning it changes only the in-memory value, not the stored
     * preference.
     */
    var settingsSavedAcrossAppRestarts = prefs.getBoolean("PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS", false)

    fun <T> checkAndUpdateFlagValue(source: Int, key: String, value: T, preferenceKey: String) {
        // Example: prefix "f_", source 100 and key "dark" give "f_100:dark", so one flag keeps a
        // separate entry for each source.
        val flagKey = "$preferenceKey$source:$key"
        with(prefs.edit()) {
            when (value) {
                is Boolean -> putBoolean(flagKey, value.tryCast<Boolean>()!!)
                is String -> putString(flagKey, value.tryCast<String>()!!)
                is Int -> putInt(flagKey, value.tryCast<Number>()!!.toInt())
                is Float -> putFloat(flagKey, value.tryCast<Number>()!!.toFloat())
                is Long -> putLong(flagKey, value.tryCast<Number>()!!.toLong())
                else -> putString(flagKey, value.toString())
            }
            apply()
        }
    }
}
