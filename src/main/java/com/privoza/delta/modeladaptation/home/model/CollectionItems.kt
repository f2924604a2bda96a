/*
 * Carries one collection's ids, optional title, images and title action alongside its items, item
 * type and display template.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.model.shared.CollectionTitleCta
import com.privoza.delta.network.model.shared.item.Images

/**
 * Callers must pass every field except id, refId and items.
 */
data class CollectionItems(
    val id: String = "",
    val refId: String = "",
    val title: String?,
    val images: Images?,
    val items: List<CollectionItem> = mutableListOf(),
    val collectionItemsType: CollectionItemsType,
    val displayTemplate: DisplayTemplate,
    val titleCta: CollectionTitleCta?
)
