/*
 * Stores values in SharedPreferences, so strings and booleans share a single key space. Writes use
 * apply(), which updates memory at once and writes to disk later.
 */
package com.privoza.delta.common.persistence

import android.content.SharedPreferences
import javax.inject.Inject

class PrefsCache @Inject constructor(
    val sharedPreferences: SharedPreferences
) : KeyValueCache {

    override fun getStringValue(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: ""

    override fun saveStringValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a non-boolean value.
     */
    override fun getBooleanValue(key: String, defaultValue: Boolean) =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun saveBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun clearCache() {
        // This removes every key in this preferences file, not only the keys this class wrote.
        sharedPreferences.edit().clear().apply()
    }
}
