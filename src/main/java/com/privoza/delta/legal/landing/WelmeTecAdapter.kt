/*
 * Feeds the legal list to a RecyclerView. setItems replaces the whole list, getItemViewType
 * reports each item's viewType, and onCreateViewHolder picks the holder class from that value
 * before onBindViewHolder binds the item at the position.
 */
package com.privoza.delta.legal.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

class WelmeTecAdapter @Inject constructor(private val welmeTecViewModel: WelmeTecViewModel)
    : RecyclerView.Adapter<ViewHolder<*>>() {

    private val data = ArrayList<LegalItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        return when (viewType) {
            // Both holders inflate the same row layout. viewType 2 (CookiePolicy) gets the cookie
            // holder, and 1 or any other value gets the link holder.
            2 -> CookiePolicyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legal_landing_link, parent, false), welmeTecViewModel)
            else -> LegalLinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legal_landing_link, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) = holder.bind(data[position])

    fun setItems(items: List<LegalItem>) {
        data.clear()
        data.addAll(items)
        // Every row is redrawn because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }
}
