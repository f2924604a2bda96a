/*
 * Stores bind listeners in a list and forwards each bind call to every one of them, in the order
 * they were added.
 */
package com.privoza.delta.commonuilib.recyclerview

import androidx.recyclerview.widget.RecyclerView

class OnViewHolderBoundAdapterHelper : OnViewHolderBoundAdapter, OnBindViewHolderListener {

    /**
     * Adding the same listener twice makes it run twice per bind.
     */
    val listeners = ArrayList<OnBindViewHolderListener>()

    override fun addOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        listeners.add(listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        listeners.forEach {
            it.onBindViewHolder(holder, position)
        }
    }

    override fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        listeners.remove(listener)
    }
}
