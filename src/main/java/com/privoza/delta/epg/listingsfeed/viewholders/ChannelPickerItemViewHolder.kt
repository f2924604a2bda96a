/*
 * Binds the channel filter row of the listings feed: tapping it opens ChannelPickerDialogFragment,
 * and its label follows the view model's current network. The dialog looks up its parent fragment,
 * so the supplied fragmentManager has to belong to a fragment that implements
 * ListingsFeedViewModelOwner.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ChannelPickerItemViewModel

class ChannelPickerItemViewHolder(itemView: View,private val fragmentManager: FragmentManager,private val lifecycleOwner: LifecycleOwner):
    ViewHolder<ChannelPickerItemViewModel>(itemView) {

    private val channelFilter: TextView = itemView.findViewById(R.id.channel_filter)

    override fun onItemBound(viewModel: ChannelPickerItemViewModel) {
        channelFilter.setOnClickListener { ChannelPickerDialogFragment.newInstance().show(fragmentManager, "ChannelPickerDialogFragment") }
        // Each bind registers an observer tied to lifecycleOwner. The label shows the name of the
        // first channel whose call sign equals the network, or empty text when none matches.
        viewModel.listingsFeedViewModel.currentNetwork().observe(lifecycleOwner) { network ->
            val channels = viewModel.channels
            channelFilter.text = channels.firstOrNull { it.networkCallSign == network }?.networkName.orEmpty()
        }
    }
}
