/*
 * Binds an OptOutItem.Text to a row with title and body labels, and hides each label when its
 * string is empty.
 */
package com.privoza.delta.legal.optout

import android.view.View
import android.widget.TextView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R

class OptOutTextViewHolder(itemView: View) : ViewHolder<OptOutItem.Text>(itemView) {

    private val lblTitle: TextView = itemView.findViewById(R.id.title)
    private val lblBody: TextView = itemView.findViewById(R.id.body)

    override fun onItemBound(viewModel: OptOutItem.Text) {
        lblTitle.text = viewModel.title
        // GONE rather than INVISIBLE, so a row whose title is "" shows only the body and leaves no
        // gap.
        lblTitle.visibility = if (viewModel.title.isNotEmpty()) View.VISIBLE else View.GONE

        lblBody.text = viewModel.body
        lblBody.visibility = if (viewModel.body.isNotEmpty()) View.VISIBLE else View.GONE
    }

}
