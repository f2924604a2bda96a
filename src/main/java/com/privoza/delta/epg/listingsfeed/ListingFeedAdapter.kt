/*
 * Feeds a RecyclerView from a private list of feed item view models. Each item's itemViewType
 * picks a view holder, and each holder is bound to the item at its position. updateData replaces
 * the whole list and then tells the RecyclerView that everything changed. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read the same list, so the list must not change
 * between them without a notify call.
 */
package com.privoza.delta.epg.listingsfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerItemViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.DateHeadingItemViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.HeadingItemViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.ListingItemViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.ListingItemWithIconViewHolder
import com.privoza.delta.epg.listingsfeed.viewholders.LoadMoreItemViewHolder

/**
 * Adapter for Listings Feed
 */
@StabilityInferred(parameters = 0)
class ListingFeedAdapter(
        private val enableMultiChannelMode: Boolean,
        private val fragmentManager: FragmentManager,
        private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ViewHolder<FeedItemViewModel>>() {

    /**
     * Backing list for every adapter callback; only updateData changes it.
     */
    private val feedList = mutableListOf<FeedItemViewModel>()

    /**
     * The cast is unchecked because each holder is built for its own item type. Binding works only
     * while an item's itemViewType matches the holder made for that code.
     */
    @Suppress("unchecked_cast")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<FeedItemViewModel> {
        return (when (viewType) {
            1 -> HeadingItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed_heading, parent, false))
            2 -> LoadMoreItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed_loadmore, parent, false))
            3 -> DateHeadingItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed_date_heading, parent, false))
            4 -> ChannelPickerItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed_channel_picker, parent, false), fragmentManager, lifecycleOwner)
            else -> {
                // Any code other than 1 to 4, such as 0 or 5, becomes a listing row.
                // enableMultiChannelMode chooses the layout with an icon.
                if (enableMultiChannelMode) {
                    ListingItemWithIconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed_with_icon, parent, false))
                } else {
                    ListingItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_listing_feed, parent, false))
                }
            }
        }) as ViewHolder<FeedItemViewModel>
    }

    override fun getItemCount() = feedList.size

    override fun onBindViewHolder(holder: ViewHolder<FeedItemViewModel>, position: Int) = holder.bind(feedList[position])

    /**
     * Codes 1 to 4 map to heading, load more, date heading and channel picker in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = feedList[position].itemViewType

    /**
     * Update feed
     **/
    fun updateData(newList: List<FeedItemViewModel>) {
        // Clearing and then adding copies the items into feedList, so later additions or removals
        // in newList don't reach the adapter. An empty newList leaves the feed empty.
        feedList.clear()
        feedList.addAll(newList)
        notifyDataSetChanged()
    }
}
