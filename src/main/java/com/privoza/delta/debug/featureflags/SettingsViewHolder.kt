/*
 * Shows one text setting as a list row with an editable value field and an override-source label.
 * Each edit is stored on the item, written through FeatureFlagWriter, and the source label is
 * refreshed. Rows are reused, so bind keeps its watcher and detaches it before loading another
 * item's text. If it did not, that setText would be saved as a debug-menu override, and watchers
 * would pile up.
 */
package com.privoza.delta.debug.featureflags

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.featureflag.FeatureFlagWriter
import com.privoza.delta.dcgdelta.R

class SettingsViewHolder(view: View, private val featureFlagWriter: FeatureFlagWriter) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.settings_name)
    private val description: TextView = view.findViewById(R.id.settings_description)
    private val value: EditText = view.findViewById(R.id.settings_value)
    private val source: TextView = view.findViewById(R.id.settings_source)

    private lateinit var flagItem: FeatureFlagsAdapter.FlagItem
    /**
     * This holds the watcher so that bind can remove it. It is null until the first bind.
     */
    private var valueWatcher: TextWatcher? = null

    fun bind(flagItem: FeatureFlagsAdapter.FlagItem) {
        this.flagItem = flagItem

        title.setText(flagItem.displayTitle)
        description.setText(flagItem.description)
        source.setText(featureFlagWriter.getNameForSource(flagItem.overrideSource))
        // Runs after the previous watcher is removed and before the new watcher is added.
        valueWatcher?.let { value.removeTextChangedListener(it) }
        value.setText(flagItem.settingValue)

        value.imeOptions = EditorInfo.IME_ACTION_DONE
        value.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // The previous watcher is removed above, so only one watcher is attached at a time.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This runs after every change to the text, so each keystroke causes one write. Typing
            // "abc" writes "a", then "ab", then "abc".
            override fun afterTextChanged(s: Editable?) {
                updateSetting(value.getText().toString())
            }
        }
        valueWatcher = watcher
        value.addTextChangedListener(watcher)
    }

    /**
     * The parameter value hides the EditText field, so inside this method value is the new string.
     */
    private fun updateSetting(value: String) {
        flagItem.settingValue = value
        // 400: override source for values changed from this debug menu
        flagItem.overrideSource = 400
        featureFlagWriter.setSetting(flagItem.key, value, 400)

        source.text = featureFlagWriter.getNameForSource(flagItem.overrideSource)
    }
}
