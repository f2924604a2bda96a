/*
 * Holds one paged search item with its thumbnail URL and alt text.
 */
package com.privoza.delta.result.search

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class SearchPaginatedData(val items: DomainAbstractItem, val thumbNailUrl: String, val thumbNailAltText: String)
