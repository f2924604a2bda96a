/*
 * Holds the list headline. A boolean resource, read once at creation, decides whether the
 * subheading and close icon are shown; the text itself is set later through setHeadline and
 * setSubheading. Tapping the close icon reports dismissal to the listener when one was given.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener

class HeadlineViewHolder(itemView: View, listener: OnProviderItemClickedListener? = null) : RecyclerView.ViewHolder(itemView) {
    private val textViewProviderSubHeadline: TextView = itemView.findViewById(R.id.textViewProviderSubHeadline)
    private val imageViewProviderClose: ImageView = itemView.findViewById(R.id.imageViewProviderClose)
    private val textViewProviderHeadline: TextView = itemView.findViewById(R.id.textViewProviderHeadline)

    init {
        // Read once per holder, so the visibility choice stays fixed for the holder's lifetime;
        // the headline text view itself is never hidden.
        if (itemView.resources.getBoolean(R.bool.show_updated_mvpd_selection)) {
            setVisible()
        } else {
            setGone()
        }
        imageViewProviderClose.setOnClickListener {
            // With no listener, the tap does nothing.
            listener?.onDismissClicked()
        }
    }

    fun setHeadline(headline: String) {
        textViewProviderHeadline.text = headline
    }

    fun setSubheading(subheading: String) {
        textViewProviderSubHeadline.text = subheading
    }

    private fun setVisible() {
        textViewProviderSubHeadline.visibility = View.VISIBLE
        imageViewProviderClose.visibility = View.VISIBLE
    }

    private fun setGone() {
        textViewProviderSubHeadline.visibility = View.GONE
        imageViewProviderClose.visibility = View.GONE
    }
}
