/*
 * Creates a StringPreference delegate for a key, defaulting to empty.
 */
package app.preferences

import android.content.SharedPreferences

internal fun SharedPreferences.stringPreference(key: String): StringPreference {
    return StringPreference(this, key)
}
