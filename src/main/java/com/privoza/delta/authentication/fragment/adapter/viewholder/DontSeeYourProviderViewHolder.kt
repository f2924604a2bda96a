/*
 * Makes the whole fallback row clickable and forwards every tap to
 * onDontSeeYourProviderItemClicked, without passing any provider data.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener

class DontSeeYourProviderViewHolder(itemView: View, private val listener: OnProviderItemClickedListener) : RecyclerView.ViewHolder(itemView) {

    init {
        // The click handler is set once at creation, so a recycled holder keeps it.
        itemView.setOnClickListener { onItemClicked() }
    }

    private fun onItemClicked() {
        listener.onDontSeeYourProviderItemClicked()
    }
}
