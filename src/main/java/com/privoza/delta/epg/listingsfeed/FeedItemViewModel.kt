/*
 * Closed base for feed rows, each carrying its adapter view type.
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.common.recyclerview.DiffableItem

sealed class FeedItemViewModel(val itemViewType: Int) : DiffableItem
