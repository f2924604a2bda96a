/*
 * Keeps an in-memory map of video bookmarks keyed by id in a relay. The map is filled by fetching
 * bookmarks for the current account's profile id and updated locally through store. observeUpdates
 * subscribers get the current map and then every replacement. The profile API and the account
 * interactor are resolved lazily on each access.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.VideoBookmark
import com.valroto.android.velsavio.profile.api.requests.GetBookmarkRequest
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import java.util.Date
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import dagger.Lazy
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

class BookmarkRepository(
    private val lazyProfileApi: Lazy<ProfileRepository>,
    private val lazyProfileAccount: Lazy<ProfileAccountInteractor>,
) : GoogleChannelUtilities, ContentRepository {

    /**
     * Seeded with an empty map, so lookup and new observers have a value before any fetch
     * completes.
     */
    private val bookmarksRelay = BehaviorRelay.createDefault(mapOf<String, VideoBookmark>())

    /**
     * Each call creates a new relay, so callers never share one.
     */
    override fun getClient(): PublishRelay<Any> = PublishRelay.create()

    override fun observeUpdates(): Observable<Map<String, VideoBookmark>> = bookmarksRelay

    /**
     * Uses only the first account state. The fetched result replaces the whole map, so bookmarks
     * added through store but missing from the response are dropped.
     */
    override fun fetchBookmarks(): Completable = profileAccount.accountState
        .firstOrError()
        .map(BookmarkRequestMapper::toBookmarkRequest)
        .flatMap { profileApi.getBookmarks(it) }
        .map(::toBookmarkMap)
        .doOnSuccess(bookmarksRelay::accept)
        .ignoreElement()

    /**
     * An unknown id yields VideoBookmark.EMPTY rather than null.
     */
    override fun lookup(id: String) = bookmarksRelay.value?.get(id) ?: VideoBookmark.EMPTY

    override fun fetch(id: String): Single<VideoBookmark> = Single.just(VideoBookmark.EMPTY)

    /**
     * Copies the current map before changing it, so maps already emitted are not mutated. A
     * bookmark with an existing id overwrites the old entry.
     */
    override fun store(bookmark: VideoBookmark) {
        val newBookmarks = (bookmarksRelay.value ?: emptyMap()).toMutableMap()
        newBookmarks[bookmark.id] = bookmark
        bookmarksRelay.accept(newBookmarks)
    }

    private val profileAccount: ProfileAccountInteractor
        get() = lazyProfileAccount.get()

    private val profileApi: ProfileRepository
        get() = lazyProfileApi.get()

    private companion object {
        // A null bookmarkDetails gives an empty map. A missing uid becomes key "", and duplicate
        // uids keep the last entry because of toMap. A null bookmarkUpdated takes the current
        // time, and a null bookmarkTime or percentWatched becomes 0.
        private fun toBookmarkMap(response: GetBookmarksResponse): Map<String, VideoBookmark> = response.bookmarkDetails
                ?.map {
                    val id = it.uid ?: ""
                    id to VideoBookmark(
                        id,
                        it.bookmarkTime?.toLong() ?: 0,
                        it.percentWatched ?: 0,
                        it.bookmarkUpdated?.run(::Date) ?: Date()
                    )
                }
                ?.toMap() ?: emptyMap()

        private object BookmarkRequestMapper {
            fun toBookmarkRequest(it: ProfileAccount): GetBookmarkRequest = GetBookmarkRequest.Builder().apply {
                profileId = it.profileId
            }.create()
        }
    }
}
