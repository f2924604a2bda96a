/*
 * Shows a name-sorted list of providers followed by one trailing row, and every row reports its
 * taps to the shared listener. The layout resource id serves as the view type: getItemViewType
 * picks the layout, and onCreateViewHolder inflates it and chooses the holder class from that same
 * id.
 */
package com.privoza.delta.authentication.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.viewholder.DontSeeYourProviderViewHolder
import com.privoza.delta.authentication.fragment.adapter.viewholder.ProviderViewHolder
import com.privoza.delta.authentication.utils.AuthUtils

class OtherProvidersListAdapter(
        whitelistProviders: List<Provider> = emptyList(),
        private val onProviderItemClickedListener: OnProviderItemClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copy of the input list, so sorting here leaves the caller's list untouched.
     */
    private val items: ArrayList<Provider> = ArrayList(whitelistProviders)

    init {
        items.sortWith(AuthUtils.MvpdNameComparator())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return if (viewType == R.layout.item_whitelist_provider)
            ProviderViewHolder(view, onProviderItemClickedListener)
        else
            DontSeeYourProviderViewHolder(view, onProviderItemClickedListener)
    }

    /**
     * Only provider rows are bound here; the trailing row holds no per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProviderViewHolder -> {
                holder.setProvider(items[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position one past the last provider is the trailing row, matching the extra one in
        // getItemCount; with three providers that is position 3.
        return if (position == items.size) {
            R.layout.item_dont_see_your_provider
        } else {
            R.layout.item_whitelist_provider
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }
}
