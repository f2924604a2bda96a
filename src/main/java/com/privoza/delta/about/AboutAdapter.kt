/*
 * Shows Help entries as a list of clickable titles, and a tap opens that entry's url in
 * GenericWebActivity. Each submitted list is diffed by diffCallback. onBindViewHolder hands the
 * item to the holder's bind, and the holder's click listener later reads that bound item back as
 * boundViewModel.
 */
package com.privoza.delta.about

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.common.recyclerview.BaseDiffUtilItemCallback
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.configuration.models.Help
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

/**
 * Injected with no arguments and has a single view type, so every row inflates item_about_link.
 */
class AboutAdapter @Inject constructor() : ListAdapter<Help, ViewHolder<*>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_about_link, parent, false)
        return AboutViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diffCallback = object : BaseDiffUtilItemCallback<Help>() {
            // Only id decides whether two Help entries are the same row. The content comparison
            // comes from BaseDiffUtilItemCallback.
            override fun areItemsTheSame(oldItem: Help, newItem: Help): Boolean =
                oldItem.id == newItem.id
        }
    }

    class AboutViewHolder(itemView: View) : ViewHolder<Help>(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun onItemBound(viewModel: Help) {
            title.text = viewModel.title
        }

        init {
            // Opens the link of the bound item in the in-app web view
            itemView.setOnClickListener {
                // The item is read when the click happens, so a recycled holder opens the entry it
                // shows now. A null url becomes an empty string.
                val intent = GenericWebActivity.builder(boundViewModel.url.orEmpty())
                    .withController()
                    .toIntent(itemView.context)
                itemView.context.startActivity(intent)
            }
        }
    }
}
