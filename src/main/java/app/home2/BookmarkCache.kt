/*
 * Holds video bookmarks in a map that callers replace wholesale with setBookmarks and read per
 * video id, falling back to the caller's default when the id is absent.
 */
package app.home2

import com.privoza.delta.common.VideoBookmark

/**
 * In-memory cache of video bookmarks, keyed by video id.
 */
object BookmarkCache {
    private var bookmarks = mapOf<String, VideoBookmark>()

    fun clear() {
        bookmarks = mapOf()
    }

    fun getLong(videoId: String, defaultValue: Long): Long {
        return bookmarks[videoId]?.timeInSecs ?: defaultValue
    }

    fun getInt(videoId: String, defaultValue: Int): Int {
        return bookmarks[videoId]?.percentWatched ?: defaultValue
    }

    fun setBookmarks(bookmarks: Map<String, VideoBookmark>) {
        BookmarkCache.bookmarks = bookmarks
    }
}
