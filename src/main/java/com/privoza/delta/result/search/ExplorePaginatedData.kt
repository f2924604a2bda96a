/*
 * Holds one paged explore item with its thumbnail URL and alt text.
 */
package com.privoza.delta.result.search

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class ExplorePaginatedData(val items: DomainAbstractItem, val thumbNailUrl: String, val thumbNailAltText: String)
