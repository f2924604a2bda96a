/*
 * Shows a list of network logos that the user can tap, one per row. onCreateViewHolder calls
 * newInstance, which inflates the call-sign layout and hands each holder the same click callback.
 * onBindViewHolder passes the item at each position to bind. bind loads a fixed-height WebP logo
 * with a fallback drawable, shows the selected marker for active items and routes taps on the logo
 * background to the callback. NetworkDiffUtil lets ListAdapter match old and new items by call
 * sign, logo URL and guide id, and redraw a row when the two items are not equal.
 */
package com.privoza.delta.epg.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R

class ChannelsNetworkAdapter(private val clickListener: (EpgChannelsNetworkItem) -> Unit) : ListAdapter<EpgChannelsNetworkItem, ChannelsNetworkAdapter.ChannelViewHolder>(NetworkDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
            ChannelViewHolder.newInstance(parent, clickListener)

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val networkItem = getItem(position)
        holder.bind(networkItem)
    }

    class ChannelViewHolder(view: View, private val clickListener: (EpgChannelsNetworkItem) -> Unit) : RecyclerView.ViewHolder(view) {

        private val networkView: View = view.findViewById(R.id.epg_channel_call_sign_bg)
        private val networkImage: ImageView = view.findViewById(R.id.epg_channel_call_sign_image)
        private val selectedIndicator: ImageView = view.findViewById(R.id.epg_channel_selected)

        /**
         * Read once per holder from the logo height dimension and passed as the fixed height when
         * building the logo URL, so every logo is requested at the same height.
         */
        private val imageSize = view.context.resources.getDimensionPixelSize(R.dimen.epg_logo_height)

        companion object {
            fun newInstance(parent: ViewGroup, clickListener: (EpgChannelsNetworkItem) -> Unit): ChannelViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_epg_channels_call_sign, parent, false)
                return ChannelViewHolder(view, clickListener)
            }
        }

        fun bind(networkItem: EpgChannelsNetworkItem) {
            val image = ImageUrl.FixedHeightImage(
                    networkItem.callSignUrl,
                    imageSize)
            PicassoProvider.with(itemView.context)
                    .load(image.asWebP().url)
                    .error(R.drawable.ic_network_fox)
                    .into(networkImage)

            // Both branches set the visibility because holders are recycled, so a marker left over
            // from an earlier active item would otherwise stay visible.
            selectedIndicator.visibility = if (networkItem.isActive) View.VISIBLE else View.GONE

            // The listener is replaced on every bind so that a recycled holder reports the item it
            // shows now, not the one it was first bound to.
            networkView.setOnClickListener { clickListener.invoke(networkItem) }
        }
    }

    object NetworkDiffUtil : DiffUtil.ItemCallback<EpgChannelsNetworkItem>() {
        /**
         * A change to any of these three fields makes DiffUtil treat the row as removed and
         * inserted rather than changed in place.
         */
        override fun areItemsTheSame(oldItem: EpgChannelsNetworkItem, newItem: EpgChannelsNetworkItem): Boolean =
                oldItem.callSign == newItem.callSign &&
                        oldItem.callSignUrl == newItem.callSignUrl &&
                        oldItem.networkGuideId == newItem.networkGuideId

        override fun areContentsTheSame(oldItem: EpgChannelsNetworkItem, newItem: EpgChannelsNetworkItem): Boolean =
                oldItem == newItem
    }
}
