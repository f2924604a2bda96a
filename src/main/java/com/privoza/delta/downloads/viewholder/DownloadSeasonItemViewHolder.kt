/*
 * Binds a season title row directly from a DownloadSeasonItem, without a view model.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem

class DownloadSeasonItemViewHolder(itemView: View): DownloadItemViewHolder(itemView) {

    fun bind(item: DownloadSeasonItem, isTop: Boolean) {
        itemView.findViewById<TextView>(R.id.title)?.apply {
            text = item.title
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The top season (isTop) gets no top margin, and later ones get the season spacing
                // dimension. Reassigning layoutParams makes the view request a new layout with the
                // new margin.
                it.topMargin =
                    if (isTop) 0 else itemView.context.resources.getDimensionPixelSize(R.dimen.dl_eps_rv_season_item_top_margin)
                layoutParams = it
            }
        }
    }
}
