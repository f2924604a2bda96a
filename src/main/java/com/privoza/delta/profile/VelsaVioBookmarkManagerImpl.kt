/*
 * Keeps the user's video bookmarks in memory as a map keyed by id, held in a BehaviorRelay.
 * fetchBookmarks takes the first account state, builds a request with its profile id, calls the
 * profile API, converts the response and replaces the whole map. addBookmark and clearBookmarks
 * edit that same map, and notifyOnUpdate streams every new version of it. Several interface
 * methods return fixed values or do nothing.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.BookmarkRefreshRule
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.profile.api.requests.GetBookmarkRequest
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

@ApplicationScope
class VelsaVioBookmarkManagerImpl @Inject constructor (
    private val lazyProfileApi: Lazy<VelsaVioProfileApiRxWrapper>,
    private val lazyProfileAccount: Lazy<ProfileAccountInteractor>
) : VelsaVioBookmarkManager, VideoBookmarkManager {

    /**
     * Seeded with an empty map, so new subscribers get a value at once and the getters below see
     * an empty map before any fetch.
     */
    private val bookmarksRelay: BehaviorRelay<Map<String, VideoBookmark>> = BehaviorRelay.createDefault(emptyMap())

    /**
     * Dagger Lazy builds the wrapper on first access and hands back that same instance afterwards.
     */
    private val profileApi: VelsaVioProfileApiRxWrapper
        get() = lazyProfileApi.get()

    private val profileAccount: ProfileAccountInteractor
        get() = lazyProfileAccount.get()

    /**
     * firstOrError fails if accountState completes without emitting. On any error doOnSuccess is
     * skipped and the map stays as it was. On success the whole map is replaced, which drops
     * entries added through addBookmark.
     */
    override fun fetchBookmarks(): Completable =
            profileAccount.accountState
                    .firstOrError()
                    .map { profileData ->
                        val request = GetBookmarkRequest.Builder()
                        request.setProfileId(profileData.profileId)
                        request.create()
                    }
                    .flatMap { profileApi.fetchBookmarks(it) }
                    .map { convertBookmarkResponse(it) }
                    .doOnSuccess { bookmarksRelay.accept(it) }
                    .ignoreElement()

    /**
     * A null detail list gives an empty map, and a repeated uid keeps the last entry. For example,
     * a detail with a null uid and a null time becomes "" to VideoBookmark("", 0, 0, now).
     */
    private fun convertBookmarkResponse(response: GetBookmarksResponse): Map<String, VideoBookmark> {
        return response.bookmarkDetails
                ?.map { detail ->
                    val id = detail.uid ?: ""
                    val timePlayed = detail.bookmarkTime?.toLong() ?: 0L
                    val percentPlayed = detail.percentWatched ?: 0
                    // A missing update time falls back to the current time.
                    val bookmarked = detail.bookmarkUpdated?.let { Date(it) } ?: Date()
                    id to VideoBookmark(id, timePlayed, percentPlayed, bookmarked)
                }
                ?.toMap()
                ?: emptyMap()
    }

    /**
     * A null id is not a key in the map, so it yields VideoBookmark.EMPTY.
     */
    override fun getBookmark(id: String?): VideoBookmark =
            bookmarksRelay.value?.get(id) ?: VideoBookmark.EMPTY

    override fun addBookmark(bookmark: VideoBookmark) {
        // Copies into a new map rather than changing the one already emitted. A bookmark with an
        // existing id replaces the old entry.
        val bookmarks = (bookmarksRelay.value ?: emptyMap()).toMutableMap()
        bookmarks[bookmark.id] = bookmark
        bookmarksRelay.accept(bookmarks)
    }

    override fun notifyOnUpdate(): Observable<Map<String, VideoBookmark>> = bookmarksRelay

    /**
     * Returns EMPTY for any id and never waits for a fetch.
     */
    override fun awaitBookmark(id: String?): Single<VideoBookmark> = Single.just(VideoBookmark.EMPTY)

    override fun clearBookmarks() {
        bookmarksRelay.accept(emptyMap())
    }

    override fun getBookmarkCount(): Int = bookmarksRelay.value?.size ?: 0

    //
    // The below functions of VideoBookmarkManager are not supported
    //
    override fun getBookmarkRevisionCount(): Int = -1
    override fun shouldUpdateUi(bookmark: VideoBookmark): Boolean = true
    override fun addPendingBookmark(id: String) {}
    override fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule) {}
    override fun updateLastKnownBookmark(uId: String) {}
    override fun removeBookmark(id: String) {}
    /**
     * A new relay is made on each call, so nothing is ever emitted to its subscribers.
     */
    override fun onVideoBookmarkUpdated(): PublishRelay<VideoBookmark> = PublishRelay.create()
    override fun onRevisionCountUpdated(): BehaviorRelay<Int> = BehaviorRelay.create()
    override fun getLastUpdatedBookmark(): VideoBookmark = VideoBookmark.EMPTY
}
