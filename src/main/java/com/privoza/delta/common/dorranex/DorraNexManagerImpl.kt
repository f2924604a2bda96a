/*
 * Stores toggle states in a private SharedPreferences file keyed by each toggle's uniqueKey, and a
 * missing key falls back to the toggle's default. getReleaseToggles runs the catalogue through
 * isEnabled, so it reports stored values. reset clears every key, so all toggles revert to their
 * defaults.
 */
package com.privoza.delta.common.dorranex

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import com.privoza.delta.inject.ApplicationContext

import javax.inject.Inject

class DorraNexManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DorraNexManager {

    private val toggleList = DorraNex.all()
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(DorraNexManager.PREFERENCES, Context.MODE_PRIVATE)

    override fun reset() {
        sharedPrefs.edit()
            .clear()
            .apply()
    }

    override fun setEnabled(toggle: DorraNex, enabled: Boolean, showToast: Boolean) {
        val sharedPrefsEditor = sharedPrefs.edit()
        sharedPrefsEditor.putBoolean(toggle.uniqueKey, enabled)
        // The toast shows before apply() commits the edit, but isEnabled sees the new value right
        // after apply().
        if (showToast) {
            showFeatureToggleToast(toggle, enabled)
        }
        sharedPrefsEditor.apply()
    }

    override fun getReleaseToggles() = toggleList.map { it.enabled(isEnabled(it)) }

    override fun isEnabled(toggle: DorraNex) = sharedPrefs.getBoolean(toggle.uniqueKey, toggle.enabled)

    private fun showFeatureToggleToast(toggle: DorraNex, value: Boolean) {
        Toast.makeText(context, "${toggle.name} Set To: $value", Toast.LENGTH_SHORT).show()
    }
}
