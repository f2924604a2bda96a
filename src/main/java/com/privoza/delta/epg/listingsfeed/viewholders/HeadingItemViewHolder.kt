/*
 * Binds a heading row that shows the model's title and, depending on the model and the device, a
 * divider.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.HeadingItemViewModel

class HeadingItemViewHolder(itemView: View) : ViewHolder<HeadingItemViewModel>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.episode_title)
    private val divider: View = itemView.findViewById(R.id.divider)

    override fun onItemBound(viewModel: HeadingItemViewModel) {
        title.text = viewModel.title
        // The divider shows only when the model asks for it and the device is a tablet; on any
        // other device it is GONE and takes no space.
        divider.visibility = if (viewModel.showDivider && itemView.resources.isTablet()) View.VISIBLE else View.GONE
    }
}
