/*
 * Feed row of view type 3 that shows a date title.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

data class DateHeadingItemViewModel(val title: String) : FeedItemViewModel(3) {

    /**
     * The id is keyed by the title alone.
     */
    override val contentId: String get() = "DateHeading|${title}"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean = this == other

}
