/*
 * Shows OptOutItem rows in a RecyclerView: setItems replaces the list, getItemViewType reads each
 * item's viewType to choose the toggle or text layout, and onBindViewHolder passes the item to the
 * holder.
 */
package com.privoza.delta.legal.optout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

class OptOutAdapter @Inject constructor(
    private val outViewModel: OptOutViewModel
) : RecyclerView.Adapter<ViewHolder<*>>() {

    /**
     * Holds its own list, so later changes to a caller's list only show after another setItems
     * call.
     */
    private val data = arrayListOf<OptOutItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        // View type 2 is a toggle row, anything else a text row
        return if (viewType == 2) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_legal_opt_out_toggle, parent, false)
            OptOutToggleViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_legal_opt_out_text, parent, false)
            OptOutTextViewHolder(itemView)
        }
    }

    override fun getItemViewType(position: Int) = data[position].viewType

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val viewModel = data[position]
        // The holder was created for this position's viewType, so a Toggle reaches a toggle holder
        // and a Text reaches a text holder.
        holder.bind(viewModel)
    }

    fun setItems(items: List<OptOutItem>) {
        this.data.clear()
        this.data += items
        notifyDataSetChanged()
    }

}
