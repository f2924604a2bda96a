/*
 * Contract that takes collection items for watch-next handling and for inserting or updating a
 * named channel.
 */
package com.privoza.delta.googlechannel

import com.privoza.delta.modeladaptation.home.model.CollectionItem

interface GoogleChannelCreator {
    fun handleWatchNext(items: List<CollectionItem>)
    fun insertOrUpdateChannel(
        channelName: String,
        items: List<CollectionItem>
    )
}
