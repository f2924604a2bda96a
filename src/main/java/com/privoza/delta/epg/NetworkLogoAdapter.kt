/*
 * Shows a row of network logos in a RecyclerView, falling back to the call sign as text when a
 * logo has no image URL, and reports taps by call sign to an optional listener. The adapter owns a
 * mutable list. updateItems replaces that list in place after NetworkLogoDiffCallback compares it
 * with the incoming list, using this file's areItemsTheSame and areContentsSame extensions.
 */
package com.privoza.delta.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.epg.model.NetworkLogo

class NetworkLogoAdapter(
    private val items: MutableList<NetworkLogo>,
    private val logoHeightPx: Int,
    private val networkClickedListener: NetworkOnClickListener?
) : RecyclerView.Adapter<NetworkLogoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_epg_network_logo, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun updateItems(newItems: List<NetworkLogo>) {
        // The diff is computed before the list is cleared because the callback holds this same
        // items list as its old side; clearing first would compare the new list with itself.
        // Updates are dispatched only once the list holds the new items, so the notifications
        // match getItemCount.
        val diffCallback = NetworkLogoDiffCallback(newItems, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Retrieves the item at the given position.
     */
    fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Returns null when the list is empty or no logo is active.
     */
    fun getFirstActiveChannelCallSign() = items.find { it.isActive }?.callSign

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val viewSwitcher: ViewSwitcher = view.findViewById(R.id.vsEpgNetworkLogo)
        private val tvNetworkName: TextView = view.findViewById(R.id.tvEpgNetworkName)
        private val ivNetworkLogo: ImageView = view.findViewById(R.id.ivEpgNetworkLogo)

        fun bind(logo: NetworkLogo) {
            // The listener is set again on each bind so a recycled row reports the call sign of
            // the logo it now shows; with no listener a tap does nothing.
            itemView.setOnClickListener { networkClickedListener?.onNetworkClicked(logo.callSign) }
            if (!logo.imageUrl.isNullOrBlank()) {
                // Child 0 holds the logo image and child 1 the call sign text.
                viewSwitcher.displayedChild = 0
                // Requests the logo at logoHeightPx height as WebP; if the load fails, the network
                // drawable is shown instead.
                val finalLogoUrl = ImageUrl.FixedHeightImage(logo.imageUrl, logoHeightPx).asWebP().url
                PicassoProvider.with(ivNetworkLogo.context)
                    .load(finalLogoUrl)
                    .error(R.drawable.ic_network_fox)
                    .into(ivNetworkLogo)
            } else {
                viewSwitcher.displayedChild = 1
                tvNetworkName.text = logo.callSign
            }

            // Set on every bind so a recycled row does not keep the activated state of the logo it
            // showed before.
            itemView.isActivated = logo.isActive
        }
    }

    /**
     * Callback for clicks on a network logo.
     */
    interface NetworkOnClickListener {
        fun onNetworkClicked(callSign: String)
    }
}

/**
 * Content equality relies on NetworkLogo's own equals.
 */
fun NetworkLogo.areContentsSame(other: NetworkLogo): Boolean = this == other

/**
 * Logos with the same call sign but a different overrun-panel flag count as different items, so
 * DiffUtil treats a flag change as a removal plus an insertion.
 */
fun NetworkLogo.areItemsTheSame(other: NetworkLogo): Boolean = callSign == other.callSign &&
        isOverrunPanel == other.isOverrunPanel
