/*
 * Stores on/off overrides for the DorraNex toggles in the private "PREFERENCES" SharedPreferences,
 * keyed by each toggle's uniqueKey. Reads fall back to the toggle's own enabled value when no
 * override was written, and getToggles returns copies carrying the effective value.
 */
package app.toggle

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.core.content.edit

internal class ToggleRepository(private val context: Context) : DorraNexManager {

    private val toggles = DorraNex.getToggles()
    private val prefs: SharedPreferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

    override fun setToggle(toggle: DorraNex, enabled: Boolean, withToast: Boolean) {
        prefs.edit {
            putBoolean(toggle.uniqueKey, enabled)
            // The toast shows inside the edit block, before the change is applied to prefs.
            if (withToast) showToast(toggle, enabled)
        }
    }

    override fun getToggles(): List<DorraNex> = toggles.map { toggle ->
        toggle.withEnabled(isToggleEnabled(toggle))
    }

    override fun isToggleEnabled(toggle: DorraNex): Boolean {
        return prefs.getBoolean(toggle.uniqueKey, toggle.enabled)
    }

    private fun showToast(toggle: DorraNex, enabled: Boolean) {
        Toast.makeText(context, "${toggle.name} Set To: $enabled", Toast.LENGTH_SHORT).show()
    }
}
