/*
 * Declares the contract for keeping video bookmarks by id, including pending ids, removal and
 * clearing, with change notification through a relay of single bookmark updates, a relay that
 * replays the revision count, and an observable of the whole id-to-bookmark map.
 */
package com.privoza.delta.common

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single

interface VideoBookmarkManager {
    fun getLastUpdatedBookmark(): VideoBookmark

    fun getBookmark(id: String?): VideoBookmark

    fun addBookmark(bookmark: VideoBookmark)

    fun addPendingBookmark(id: String)

    /**
     * Takes a nullable id like getBookmark, but delivers the bookmark later through a Single.
     */
    fun awaitBookmark(id: String?): Single<VideoBookmark>

    fun onVideoBookmarkUpdated(): PublishRelay<VideoBookmark>

    fun onRevisionCountUpdated(): BehaviorRelay<Int>

    fun clearBookmarks()

    fun getBookmarkCount(): Int

    fun getBookmarkRevisionCount(): Int

    fun updateLastKnownBookmark(uId: String)

    fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule)

    fun removeBookmark(id: String)

    fun notifyOnUpdate(): Observable<Map<String, VideoBookmark>>

    fun shouldUpdateUi(bookmark: VideoBookmark): Boolean
}
