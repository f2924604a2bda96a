/*
 * Shows one DorraNex toggle as a row and reports switch changes to the view model, keeping its own
 * copy of the toggle current.
 */
package com.privoza.delta.debug

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel

internal class DorraNexViewHolder(
    private val viewModel: ReleaseTogglesViewModel,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.toggle_name)
    private val description: TextView = view.findViewById(R.id.toggle_description)
    private val toggleSwitch: SwitchCompat = view.findViewById(R.id.toggle_switch)

    private lateinit var toggle: DorraNex

    init {
        toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggle(toggle, isChecked)
            // Keeps the value enabled returns, so the next change starts from it.
            toggle = toggle.enabled(isChecked)
        }
    }

    fun bind(dorraNex: DorraNex) {
        toggle = dorraNex
        title.text = dorraNex.name
        description.text = dorraNex.description
        // Changing isChecked fires the listener, so toggle is set first above; a recycled row
        // whose switch differs also calls viewModel.toggle.
        toggleSwitch.isChecked = dorraNex.enabled
    }
}
