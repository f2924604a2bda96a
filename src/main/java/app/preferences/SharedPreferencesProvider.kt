package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Gives the default shared preferences of the given Context's package, so every caller reads and
 * writes the same store.
 */
object SharedPreferencesProvider {
    fun getSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
