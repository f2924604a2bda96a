/*
 * Feeds the provider list into a RecyclerView, building one item holder per row. Every holder
 * shares the selection listener the adapter was constructed with, and assigning a new list redraws
 * every row.
 */
package com.briveria.foxnation.mvpd

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.authentication.decorator.MvpdProvider
import com.briveria.foxnation.R

class MvpdSsoProviderSelectionAdapter(
    private val selectionListener: MvpdSsoProviderSelectionFragment.MvpdSsoProviderSelectionListener?
) : RecyclerView.Adapter<MvpdSsoProviderItemViewHolder>() {

    var mvpdSsoProviders = emptyList<MvpdProvider>()
            set(value) {
                field = value
                // notifyDataSetChanged refreshes every row without diffing, so each assignment
                // rebinds the whole list.
                notifyDataSetChanged()
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MvpdSsoProviderItemViewHolder {
        // viewType holds a layout resource id (see getItemViewType), so it can be inflated
        // directly.
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return MvpdSsoProviderItemViewHolder(layout, selectionListener)
    }

    override fun onBindViewHolder(holder: MvpdSsoProviderItemViewHolder, position: Int) = holder.bind(mvpdSsoProviders[position])

    override fun getItemCount() = mvpdSsoProviders.size

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it with no lookup
     * table, since there is only one row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_sso_provider_selectable
    }

}
