/*
 * Wraps a listing item as a guide row.
 */
package app.epg.items

import com.privoza.delta.epg.custom.ListingItem
import app.content4.ContentItem

data class ListingItemData(val listingItem: ListingItem) : ChannelItem {

    /**
     * Two wrappers match when their listing item ids give equal content ids.
     */
    override fun isSameAs(other: ContentItem) = other.getContentId() == getContentId()
    override fun getContentId(): String = "Listing|${listingItem.itemId}"
}
