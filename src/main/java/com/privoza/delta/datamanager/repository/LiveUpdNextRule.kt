package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Rejects a live [item] that has no live player screen URL
 * and is already contained in the cache.
 */
class LiveUpdNextRule : VideoCacheRule {

    /**
     * Non-live items always pass; a live item fails only when it has no live player screen URL and
     * an equal item is already cached.
     */
    override fun check(cache: VideoCache, item: VideoItem, isLive: Boolean): Boolean =
            if (isLive) !(item.livePlayerScreenUrl.isNullOrEmpty() && cache.containsVideo(item))
            else true
}
