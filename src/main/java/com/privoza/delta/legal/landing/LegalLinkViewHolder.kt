/*
 * Shows an ordinary legal link row and opens its URL in a web activity when the row is tapped.
 */
package com.privoza.delta.legal.landing

import android.view.View
import android.widget.TextView
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R

class LegalLinkViewHolder(itemView: View) : ViewHolder<LegalItem.Link>(itemView) {

    private val lblTitle = itemView.findViewById<TextView>(R.id.title)

    init {
        itemView.setOnClickListener {
            // The listener is set once at creation, and it reads the url from boundViewModel only
            // at the moment of the tap.
            itemView.context.startActivity(GenericWebActivity.builder(boundViewModel.url).withController().toIntent(itemView.context))
        }
    }

    override fun onItemBound(viewModel: LegalItem.Link) {
        lblTitle.text = viewModel.title
    }
}
