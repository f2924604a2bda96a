package com.privoza.delta.collectionscreen

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Wraps information to be displayed in a {@link CollectionMoreInfoFragment}.
 */
class CollectionMoreInfoObject(
    val item: VideoItem,
    val startTime: String,
    val rating: CharSequence
)
