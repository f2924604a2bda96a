/*
 * Callback invoked with a view holder and its adapter position when it is bound.
 */
package com.privoza.delta.commonuilib.recyclerview

import androidx.recyclerview.widget.RecyclerView

interface OnBindViewHolderListener {
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
