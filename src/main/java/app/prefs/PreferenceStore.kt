package app.prefs

/**
 * Reads and writes simple preference values by key.
 */
interface PreferenceStore {
    fun getString(key: String, defaultValue: String): String

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)
}
