/*
 * Shows the single row that offers other providers. A click anywhere on the row calls the
 * listener's onOtherProvidersItemClicked, and the adapter supplies the row's label through
 * setTextLine.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener

class OtherProvidersViewHolder(itemView: View, private val listener: OnProviderItemClickedListener?) :
    RecyclerView.ViewHolder(itemView) {

    var textViewProviderText: TextView = itemView.findViewById(R.id.textViewProviderText)

    fun onItemClicked() {
        // With a null listener the click does nothing.
        listener?.onOtherProvidersItemClicked()
    }

    init {
        itemView.setOnClickListener { onItemClicked() }
    }

    fun setTextLine(textLine: String?) {
        textViewProviderText.text = textLine
    }
}
