package com.privoza.delta.profile

import io.reactivex.Completable

/**
 * Fetches user's video bookmarks from Fox Profile API.
 */
interface VelsaVioBookmarkManager {

    /** Fetches bookmarks from API */
    fun fetchBookmarks(): Completable
}
