/*
 * Adapts Android SharedPreferences to PreferenceStore; reads pass the default through, and writes
 * are saved asynchronously with apply().
 */
package app.prefs

import android.content.SharedPreferences

internal class SharedPrefsStore(private val sharedPreferences: SharedPreferences) : PreferenceStore {
    override fun getString(key: String, defaultValue: String): String {
        // If the platform call returns null, the elvis fallback gives the empty string, not
        // defaultValue.
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
