package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * A simple interface for implementing methods to validate
 * videos which will be cached. Simply implement a [VideoCacheRule]
 * with your validation logic and add it to the [VideoCache].
 * A video must pass all rules in order to be cached.
 */
interface VideoCacheRule {
    /**
     * Return false to keep the item out of the cache; the cache itself is passed so a rule can
     * inspect current contents.
     */
    fun check(cache: VideoCache, item: VideoItem, isLive: Boolean): Boolean
}
