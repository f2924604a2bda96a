/*
 * Common base type for browse list row holders; it adds no behavior.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BrowseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
