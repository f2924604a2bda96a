/*
 * A candidate item, identified by its owning list, adapter position and item view. Data-class
 * equality compares all three, and the holder is resolved from the view on each access.
 */
package com.privoza.delta.autoplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal data class ViewInfo(val recyclerView: AutoPlayRecyclerView,
                             val position: Int = -1,
                             val view: View) {

    val viewHolder: RecyclerView.ViewHolder?
        get() = recyclerView.getChildViewHolder(view)
}
