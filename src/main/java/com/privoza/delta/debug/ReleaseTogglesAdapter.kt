/*
 * Turns a list of DorraNex toggles into RecyclerView rows, inflating the toggle row layout for
 * each holder and binding by position; all holders share one view model.
 */
package com.privoza.delta.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel

internal class ReleaseTogglesAdapter(private val viewModel: ReleaseTogglesViewModel) :
    ListAdapter<DorraNex, DorraNexViewHolder>(UserItemDiffCallback) {

    /**
     * Item count and binding read this list, so each assignment redraws every row.
     */
    var togglesList: List<DorraNex> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DorraNexViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_config_toggle_item, parent, false)

        return DorraNexViewHolder(viewModel, view)
    }

    override fun getItemCount(): Int {
        return togglesList.size
    }

    override fun onBindViewHolder(holder: DorraNexViewHolder, position: Int) {
        holder.bind(togglesList[position])
    }
}
