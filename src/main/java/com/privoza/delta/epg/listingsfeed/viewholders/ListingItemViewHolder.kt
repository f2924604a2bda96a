/*
 * Binds one listing row: its title, metadata text, badge, lock icon, network logo and a thumbnail
 * loaded with Picasso. View lookups and the logo and badge binders are created once per holder.
 * onItemBound rewrites every visual on each bind, so a recycled holder carries nothing over from
 * its previous item. Clicks reach the model through the base class's boundViewModel.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.widget.ImageView
import android.view.View
import android.widget.TextView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ListingItemViewModel
import com.privoza.delta.home.showcase.view.DefaultNetworkLogoBinder
import com.privoza.delta.home.showcase.view.NetworkLogoBinder
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.view.badge.BadgeBinder

class ListingItemViewHolder(itemView: View) : ViewHolder<ListingItemViewModel>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.episode_title)
    private val subtitle: TextView = itemView.findViewById(R.id.listing_meta_text)
    private val lockIcon: View = itemView.findViewById(R.id.content_locked)
    private val thumbnail: ImageView = itemView.findViewById(R.id.feed_thumbnail)
    private val networkLogo: ImageView = itemView.findViewById(R.id.network_logo)
    private val placeholderDrawable = R.drawable.collection_item_thumbnail_placeholder
    private val fallbackDrawable = R.drawable.fallback_layer_collection_item
    private val networkLogoBinder: NetworkLogoBinder
    private val badgeBinder: BadgeBinder
    /**
     * This is resolved once as a color value, not a resource id, because setBackgroundColor needs
     * the color itself.
     */
    private val selectedBgColor = itemView.context.getColor(R.color.whiteOp10)

    init {
        itemView.apply {
            // The listener is installed once and reads boundViewModel when the row is clicked, not
            // when the listener is installed.
            setOnClickListener { boundViewModel.onItemClicked() }
        }
        networkLogoBinder = DefaultNetworkLogoBinder(networkLogo)
        badgeBinder = BadgeBinder(itemView.findViewById(R.id.content_badge))
    }

    override fun onItemBound(viewModel: ListingItemViewModel) {
        title.text = viewModel.title
        subtitle.text = viewModel.subtitle
        badgeBinder.bind(viewModel.badge)
        lockIcon.visibility = viewModel.lockedIconVisibility()
        networkLogoBinder.bind(viewModel.networkImageUrl, viewModel.tvNetworkId)

        // Both branches are needed because holders are recycled: if the background were not
        // cleared, a row that once showed the playing highlight would keep it after being bound to
        // another listing.
        if (viewModel.isPlaying) {
            itemView.setBackgroundColor(selectedBgColor)
        }else{
            itemView.background = null
        }

        if (viewModel.imageUrl.isNotBlank()) {
            // createImageUri is asked for an image sized to the row height, which is read from the
            // item height dimension in pixels.
            val imageUrl = createImageUri(viewModel.imageUrl, height = itemView.resources.getDimensionPixelSize(R.dimen.listings_feed_item_height)).toString()
            // Picasso shows the placeholder while the image loads and the fallback if the load
            // fails.
            PicassoProvider.with(itemView.context).load(imageUrl)
                .placeholder(placeholderDrawable)
                .error(fallbackDrawable)
                .into(thumbnail)
        } else {
            // A blank URL skips Picasso and shows the fallback image at once.
            thumbnail.setImageResource(fallbackDrawable)
        }
    }
}
