/*
 * Receives the clicked video item and its optional collection type.
 */
package com.privoza.delta.home.video

import com.privoza.delta.network.model.shared.item.VideoItem

interface VideoCollectionItemClickListener {
    fun onVideoCollectionItemClicked(videoItem: VideoItem, collectionType: String?)
}
