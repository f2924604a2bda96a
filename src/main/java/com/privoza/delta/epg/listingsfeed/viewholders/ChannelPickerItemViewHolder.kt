/*
 * Binds a channel picker row: tapping the label opens the picker dialog, and the label shows the
 * network name of the channel whose call sign matches the feed's current network. Each bind swaps
 * in one observer on the current-network observable, tied to the lifecycle owner, and keeps a
 * removal lambda between binds.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ChannelPickerItemViewModel

class ChannelPickerItemViewHolder(itemView: View,private val fragmentManager: FragmentManager,private val lifecycleOwner: LifecycleOwner):
    ViewHolder<ChannelPickerItemViewModel>(itemView) {

    private val channelFilter: TextView = itemView.findViewById(R.id.channel_filter)

    /**
     * Removes the observer added by the latest bind; null until the first bind.
     */
    private var removeNetworkObserver: (() -> Unit)? = null

    override fun onItemBound(viewModel: ChannelPickerItemViewModel) {
        channelFilter.setOnClickListener { ChannelPickerDialogFragment.newInstance().show(fragmentManager, "ChannelPickerDialogFragment") }
        // The previous bind's observer is removed before a new one is added; the label follows the
        // current network for as long as the lifecycle owner lives.
        removeNetworkObserver?.invoke()
        val currentNetwork = viewModel.listingsFeedViewModel.currentNetwork()
        val networkObserver = Observer<Any?> { network ->
            val channels = viewModel.channels
            // If no channel matches, the label is cleared rather than keeping the previous row's
            // text.
            channelFilter.text = channels.firstOrNull { it.networkCallSign == network }?.networkName.orEmpty()
        }
        currentNetwork.observe(lifecycleOwner, networkObserver)
        // Captures this bind's observable and observer, so the next bind removes exactly these
        // even if the view model changed.
        removeNetworkObserver = { currentNetwork.removeObserver(networkObserver) }
    }
}
