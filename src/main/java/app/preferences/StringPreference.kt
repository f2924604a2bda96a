/*
 * Property delegate that keeps one String under a single SharedPreferences key and reads
 * defaultValue when the stored value is missing or null.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String = ""
) : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // The androidx edit helper applies the change asynchronously by default.
        preferences.edit {
            putString(key, value)
        }
    }
}
