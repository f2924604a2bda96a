/*
 * Shows one boolean feature flag as a list row with its title, description, override-source label
 * and a switch. Turning the switch stores the new value on the item, writes it through
 * FeatureFlagWriter, and refreshes the source label. bind must run before any update, because
 * updateFeatureFlag reads the lateinit item.
 */
package com.privoza.delta.debug.featureflags

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.featureflag.FeatureFlagWriter
import com.privoza.delta.dcgdelta.R

class FeatureFlagViewHolder(
    view: View,
    private val featureFlagWriter: FeatureFlagWriter
) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.toggle_name)
    private val description: TextView = view.findViewById(R.id.toggle_description)
    private val source: TextView = view.findViewById(R.id.toggle_source)
    private val switch: SwitchCompat = view.findViewById(R.id.toggle_switch)

    /**
     * This is set by bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flagItem: FeatureFlagsAdapter.FlagItem
    
    fun bind(flagItem: FeatureFlagsAdapter.FlagItem) {
        this.flagItem = flagItem

        title.text = flagItem.displayTitle
        description.text = flagItem.description
        source.text = featureFlagWriter.getNameForSource(flagItem.overrideSource)
        // The old listener is cleared first, so setting the state here does not fire the previous
        // item's listener.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = flagItem.flagValue

        switch.setOnCheckedChangeListener { _, isChecked ->
            updateFeatureFlag(isChecked)
        }
    }

    /**
     * The item is updated as well as the writer, so when this row is bound again it shows the new
     * value and source, not the old ones.
     */
    fun updateFeatureFlag(isChecked: Boolean) {
        flagItem.flagValue = isChecked
        // 400: override source for values changed from this debug menu
        flagItem.overrideSource = 400
        featureFlagWriter.setFlagValue(flagItem.key, isChecked, 400)

        source.text = featureFlagWriter.getNameForSource(flagItem.overrideSource)
    }
}
