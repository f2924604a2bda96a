package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

/**
 * Rows with the same title share an id, so duplicate titles in one list would be treated as the
 * same row.
 */
internal data class DateHeadingItemViewModel(val title: String) : FeedItemViewModel(3) {

    override fun getContentId(): String = "DateHeading|${title}"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other

}
