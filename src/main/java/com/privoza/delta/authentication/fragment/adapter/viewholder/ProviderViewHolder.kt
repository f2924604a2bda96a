/*
 * Binds one provider row. setProvider stores the provider, shows its name and attaches a click
 * handler that passes the stored provider to the listener.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener

class ProviderViewHolder(itemView: View, private val listener: OnProviderItemClickedListener) :
        RecyclerView.ViewHolder(itemView) {
    /**
     * This stays null until setProvider runs, and onItemClicked passes it on as it is.
     */
    private var provider: Provider? = null
    private val textViewWhitelistProvider: TextView = itemView.findViewById(R.id.textViewWhitelistProvider)

    fun onItemClicked() {
        listener.onProviderItemClicked(provider)
    }

    fun setProvider(provider: Provider) {
        this.provider = provider
        textViewWhitelistProvider.text = provider.name
        // Each bind replaces the previous click handler, since a view holds only one click
        // listener.
        itemView.setOnClickListener { onItemClicked() }
    }
}
