package com.privoza.delta.epg

import com.privoza.delta.modeladaptation.epg.model.Listing

private const val EMPTY_EPG_ITEM_VIEW_TYPE = 0
private const val LISTING_EPG_ITEM_VIEW_TYPE = 1

private const val QUEUE_CAPACITY = 40
private const val REPROCESS_QUEUE_DELAY = 500L

/**
 * A listing that turns stale counts as a different item, so DiffUtil removes and reinserts it
 * instead of rebinding it in place.
 */
fun Listing.areItemsTheSame(other: Listing): Boolean = uniqueId == other.uniqueId &&
        isStale == other.isStale

/**
 * Entitlement is compared too, so a change in the user's access rebinds the row even when the
 * title and other text are unchanged.
 */
fun Listing.areContentsSame(other: Listing): Boolean {
    return title == other.title &&
            metaData == other.metaData &&
            span == other.span &&
            badgeText == other.badgeText &&
            item?.videoItemAuthorizationMetadata?.isUserEntitled() ==
            other.item?.videoItemAuthorizationMetadata?.isUserEntitled()
}
