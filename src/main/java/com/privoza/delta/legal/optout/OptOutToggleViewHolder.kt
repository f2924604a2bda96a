/*
 * Binds an OptOutItem.Toggle to a row with a title, a body and a switch. The switch shows the
 * inverse of the opted-out state and writes changes back through the item's setOptedOut.
 */
package com.privoza.delta.legal.optout

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R

class OptOutToggleViewHolder(itemView: View) : ViewHolder<OptOutItem.Toggle>(itemView) {

    private val lblTitle: TextView = itemView.findViewById(R.id.title)
    private val lblBody: TextView = itemView.findViewById(R.id.body)
    private val switch: Switch = itemView.findViewById(R.id.toggle)

    init {
        // Tapping anywhere on the row flips the switch, which fires the checked-change listener
        // below.
        itemView.setOnClickListener { switch.toggle() }
        switch.setOnCheckedChangeListener { _, isChecked -> boundViewModel.setOptedOut(!isChecked) }
    }

    override fun onItemBound(viewModel: OptOutItem.Toggle) {
        lblTitle.text = viewModel.text.title
        lblTitle.visibility = if (viewModel.text.title.isNotEmpty()) View.VISIBLE else View.GONE

        lblBody.text = viewModel.text.body
        lblBody.visibility = if (viewModel.text.body.isNotEmpty()) View.VISIBLE else View.GONE

        // Checked means not opted out, so hasOptedOut() returning true leaves the switch
        // unchecked.
        switch.isChecked = !viewModel.hasOptedOut()
    }

}
