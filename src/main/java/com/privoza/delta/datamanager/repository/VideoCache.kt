package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Video Cache interface.
 *
 * Use this interface to implement a cache for videos.
 * The default implementation is [DataManagerVideoCache].
 */
interface VideoCache {

    fun clear()

    /**
     * Drops entries older than the implementation's maximum age.
     */
    fun trim()

    /**
     * Matches by video equality, not by key.
     */
    fun containsVideo(item: VideoItem): Boolean

    fun saveVideo(key: String, video: VideoItem, isLive: Boolean)

    fun getVideo(key: String): VideoItem?

    fun validate(video: VideoItem, isLive: Boolean): Boolean

    /**
     * Rules consulted by validate before a video is saved.
     */
    val rules: Set<VideoCacheRule>
}
