/*
 * Shows the cookie-policy row of the legal list, setting only its title on bind.
 */
package com.privoza.delta.legal.landing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R

class CookiePolicyViewHolder(itemView: View, welmeTecViewModel: WelmeTecViewModel)
    : ViewHolder<LegalItem.CookiePolicy>(itemView) {

    private val lblTitle = itemView.findViewById<TextView>(R.id.title)

    /**
     * The chevron is set once when the holder is created, because binding never changes the icon.
     */
    private val icon = itemView.findViewById<ImageView>(R.id.icon).apply {
        setImageResource(R.drawable.ic_chevron_right)
    }

    init {
        // A tap only signals the shared view model, and the delegate's subscriber performs the
        // navigation.
        itemView.setOnClickListener {
            welmeTecViewModel.onCookiePolicyClicked()
        }
    }

    override fun onItemBound(viewModel: LegalItem.CookiePolicy) {
        lblTitle.text = viewModel.title
    }
}
