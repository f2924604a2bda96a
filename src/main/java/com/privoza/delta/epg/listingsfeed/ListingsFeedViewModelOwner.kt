/*
 * Lets an implementer expose one ListingsFeedViewModel through a read-only property.
 */
package com.privoza.delta.epg.listingsfeed

interface ListingsFeedViewModelOwner {
    val listingsFeedViewModel: ListingsFeedViewModel
}
