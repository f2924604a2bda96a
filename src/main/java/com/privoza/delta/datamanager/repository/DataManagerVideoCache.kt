package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.schedulers.Timed
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Default VideoCache implementation.
 *
 * A simple in-memory video cache that keeps videos for a predetermined amount of time.
 *
 * @constructor
 * Creates a new video cache.
 * @param videos a Map of video key to video
 * @param maxAge the maximum age for items in the cache before they are dropped
 * @param rules a set of VideoCacheRules to validate when going to insert a video into the cache.
 */
internal class DataManagerVideoCache(
        private val videos: MutableMap<String, VideoItem> = mutableMapOf(),
        override val rules: Set<VideoCacheRule> = defaultCacheRules(),
        private val cacheTimer: MutableSet<Timed<String>> = mutableSetOf(),
        private val maxAge: Long = defaultCacheMaxAgeMillis) : VideoCache {

    override fun clear() {
        videos.clear()
        cacheTimer.clear()

        Timber.tag("VideoCache").d("clearing entire cache")
    }

    override fun trim() {
        // Walks the timers in insertion order, stopping at the first entry that is still within maxAge
        val iterator = cacheTimer.iterator()
        while (iterator.hasNext()) {
            val timer = iterator.next()
            // An entry is expired when its age exceeds maxAge; an entry exactly maxAge old is
            // kept.
            val isInvalid = (System.currentTimeMillis() - timer.time(TimeUnit.MILLISECONDS)) > maxAge
            if (!isInvalid) break
            iterator.remove()
            // The video is removed only when no newer timer remains for the same key.
            if (cacheTimer.none { it.value() == timer.value() }) {
                videos.remove(timer.value())
                Timber.tag("VideoCache").d("Dropping cached video for key: %s", timer.value())
            }
        }
    }

    /**
     * Compares by value across all entries, so this is linear in the cache size.
     */
    override fun containsVideo(item: VideoItem) = videos.containsValue(item)

    override fun saveVideo(key: String, video: VideoItem, isLive: Boolean) {
        Timber.tag("VideoCache").d("Going to save video. Cache currently contains %s items.", videos.size)

        // A video failing any rule is silently not cached.
        if (validate(video, isLive)) {
            Timber.tag("VideoCache").d("Caching video for key: %s", key)
            videos[key] = video
            // Saving the same key again adds another timer entry, so one key can have several
            // timers.
            cacheTimer.add(Timed(key, System.currentTimeMillis(), TimeUnit.MILLISECONDS))
        }
    }

    override fun getVideo(key: String) = videos[key]

    override fun validate(video: VideoItem, isLive: Boolean): Boolean {
        // With an empty rule set, every video passes.
        return rules.all { it.check(this, video, isLive) }
    }
}
