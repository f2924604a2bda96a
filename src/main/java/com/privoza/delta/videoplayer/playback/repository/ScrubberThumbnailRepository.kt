package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.videoplayer.model.ScrubberThumbnailSet

import io.reactivex.Single

/**
 * A repository for managing how scrubber thumbnail sets are loaded.
 */
interface ScrubberThumbnailRepository {
    /**
     * Loads the thumbnail set for scrubbing from the given URL.
     */
    fun getScrubberThumbnailSet(url: String): Single<ScrubberThumbnailSet>
    /**
     * Cancels scrubber thumbnail requests still in flight.
     */
    fun cancelAllScrubberThumbnailSetRequests()
}
