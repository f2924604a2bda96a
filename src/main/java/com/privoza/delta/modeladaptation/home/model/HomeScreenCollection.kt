/*
 * Holds one home-screen collection: its identity, title, images and items, and how they are typed
 * and displayed.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.model.shared.CollectionTitleCta
import com.privoza.delta.network.model.shared.item.Images

/**
 * Unless set, id and refId are empty, items is an empty list and validFor is 0.
 */
data class HomeScreenCollection(
    val id: String = "",
    val refId: String = "",
    val title: String?,
    val images: Images?,
    val items: List<CollectionItem> = mutableListOf(),
    val collectionItemsType: CollectionItemsType,
    val displayTemplate: DisplayTemplate,
    val titleCta: CollectionTitleCta?,
    val areBadgesDisabled: Boolean,
    val validFor: Long = 0L
)
