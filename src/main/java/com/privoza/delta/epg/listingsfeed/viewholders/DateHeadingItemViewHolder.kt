/*
 * Displays a date heading row in the listings feed by copying the bound model's title into its
 * text view, with no other state or behavior.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.DateHeadingItemViewModel

class DateHeadingItemViewHolder(itemView: View) : ViewHolder<DateHeadingItemViewModel>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.date_title)

    override fun onItemBound(viewModel: DateHeadingItemViewModel) {
        title.text = viewModel.title
    }
}
