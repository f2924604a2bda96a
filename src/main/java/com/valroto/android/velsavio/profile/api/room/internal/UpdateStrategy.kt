/*
 * Keeps in-memory copies of the bookmark and favorite tables, refreshed from repository LiveData,
 * and writes server responses into those repositories. The constructor starts observing on the
 * main dispatcher against the process lifecycle, so the caches follow the stored data for as long
 * as the process runs. Insert methods only write to the repositories; the getters read the caches,
 * which change only when the observed data emits again. Bookmark emissions are also turned into
 * CreateBookmarkResponse objects for the observer set through setBookmarkObserver, while favorite
 * emissions only replace their cache.
 */
package com.valroto.android.velsavio.profile.api.room.internal

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.profile.api.client.BookmarkCacheObserver
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.GetFavoritesResponse
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum.DatabaseOperation
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType
import com.valroto.android.velsavio.profile.api.room.repository.BookmarkRepositoryInterface
import com.valroto.android.velsavio.profile.api.room.repository.FavoriteRepositoryInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateStrategy(private val context: Context) : Updater, LifecycleObserver {
    /**
     * Null until setBookmarkObserver is called; emissions arriving before then still update the
     * cache but are never replayed to a later observer.
     */
    private var bookmarkCacheObserver: BookmarkCacheObserver? = null
    /**
     * Last list seen from the bookmark LiveData, also used as the baseline that the next emission
     * is compared against.
     */
    private var bookmarkEntities: List<BookmarkEntity> = emptyList()
    private var favoriteEntities: List<FavoriteEntity> = emptyList()

    init {
        // LiveData.observe must be called on the main thread, hence Dispatchers.Main;
        // ProcessLifecycleOwner keeps both observers active for the whole process, and nothing
        // here removes them.
        CoroutineScope(Dispatchers.Main).launch {
            BookmarkRepositoryInterface.get(context).bookmarksDao.getBookmarksLiveData.observe(
                ProcessLifecycleOwner.get()
            ) { entities ->
                val isDataChanged = isDataChanged(bookmarkEntities, entities)
                val reportedEntities: List<BookmarkEntity>
                val bookmarks = arrayListOf<CreateBookmarkResponse>()
                // When the cached list grew, only the newly added bookmarks are reported
                reportedEntities = if (entities.size > bookmarkEntities.size) {
                    // Set difference example: cache [A, B] and emission [A, B, C] report only [C].
                    val newEntitySet = entities.toSet()
                    val cachedEntitySet = bookmarkEntities.toSet()
                    (newEntitySet - cachedEntitySet).toList()
                } else {
                    // An equal or smaller emission reports the whole new list, so a shrink from
                    // [A, B, C] to [A, B] reports [A, B].
                    entities
                }
                var i = 0
                val size = reportedEntities.size
                while (i < size) {
                    reportedEntities[i].let { entity ->
                        bookmarks.add(adapt(entity))
                    }
                    i++
                }
                // The cache is replaced before the change check is acted on, so the next emission
                // is compared against this list even when no notification is sent.
                bookmarkEntities = entities
                if (isDataChanged) {
                    bookmarkCacheObserver?.observe(bookmarks)
                }
            }
            FavoriteRepositoryInterface.get(context).favoritesDao.getFavoritesLiveData.observe(
                ProcessLifecycleOwner.get()
            ) { entities ->
                favoriteEntities = entities
            }
        }
    }

    /**
     * The final clause alone is true whenever the sizes differ, so the result is exactly a size
     * comparison: [A, B] becoming [A, C] counts as unchanged and sends nothing, while any growth
     * or shrink notifies.
     */
    private fun isDataChanged(
        original: List<BookmarkEntity>,
        updated: List<BookmarkEntity>
    ): Boolean {
        return (updated.size > original.size &&
                ((updated.toSet() - original.toSet()).toList().isNotEmpty())) ||
                (original.size > updated.size &&
                        ((original.toSet() - updated.toSet()).toList().isNotEmpty())) ||
                (original.size != updated.size)
    }

    /**
     * Linear scan on uid that keeps every matching entry in cache order; the filtered list is
     * built even when the unfiltered cache is returned.
     */
    override fun getBookmarks(contentId: String?): List<BookmarkEntity> {
        val list = arrayListOf<BookmarkEntity>()
        bookmarkEntities.forEach {
            if (it.uid == contentId) {
                list.add(it)
            }
        }
        // A null or empty contentId (no filter) returns the whole cache; an id with no uid match
        // returns an empty list.
        return if (contentId.isNullOrEmpty()) bookmarkEntities else list
    }

    /**
     * This behaves like getBookmarks: a null or empty contentId yields every cached favorite, and
     * no favoriteId match yields an empty list.
     */
    override fun getFavorites(contentId: String?): List<FavoriteEntity> =
        if (contentId.isNullOrEmpty()) favoriteEntities else favoriteEntities.filter { it.favoriteId == contentId }

    override fun insertBookmarks(
        response: EmptyStateInfo,
        responseType: ResponseType
    ) {
        // Only CREATE_BOOKMARK takes the single-item path; every other ResponseType must carry a
        // GetBookmarksResponse, or the cast throws ClassCastException.
        when (responseType) {
            ResponseType.CREATE_BOOKMARK -> {
                response as CreateBookmarkResponse
                BookmarkRepositoryInterface.get(context).performDatabaseOperation(
                    DatabaseOperation.INSERT,
                    adapt(response)
                )
            }
            else -> {
                response as GetBookmarksResponse
                // A null bookmarkDetails inserts nothing.
                val bookmarkDetails = response.bookmarkDetails ?: emptyList()
                bookmarkDetails.forEach { details ->
                    val entity = adapt(details)
                    // Each item receives the list-level title, format, offset and totalCount from
                    // the enclosing response before its own insert.
                    entity.title = response.title
                    entity.format = response.format
                    entity.offset = response.offset
                    entity.totalCount = response.totalCount
                    BookmarkRepositoryInterface.get(context).performDatabaseOperation(
                        DatabaseOperation.INSERT,
                        entity
                    )
                }
            }
        }
    }

    override fun insertFavorites(
        response: EmptyStateInfo,
        responseType: ResponseType
    ) {
        // Only CREATE_FAVORITE is read as CreateFavoritesResponse; all other types are cast to
        // GetFavoritesResponse, and a mismatch throws ClassCastException.
        when (responseType) {
            ResponseType.CREATE_FAVORITE -> {
                response as CreateFavoritesResponse
                var i = 0
                val size = response.favorites.size
                while (i < size) {
                    // Details are inserted one at a time; when a nested favorite is null, null is
                    // handed to performDatabaseOperation rather than skipped.
                    response.favorites[i].let { details ->
                        FavoriteRepositoryInterface.get(context).performDatabaseOperation(
                            DatabaseOperation.INSERT,
                            details.favorite?.let { adapt(it) }
                        )
                    }
                    i++
                }
            }
            else -> {
                response as GetFavoritesResponse
                var i = 0
                val size = response.favorites.size
                while (i < size) {
                    // Items here are adapted directly, with no nested favorite to unwrap.
                    FavoriteRepositoryInterface.get(context).performDatabaseOperation(
                        DatabaseOperation.INSERT,
                        adapt(response.favorites[i])
                    )
                    i++
                }
            }
        }
    }

    /**
     * Only the latest observer is kept, and passing null stops bookmark notifications; favorite
     * changes never notify.
     */
    internal fun setBookmarkObserver(observer: BookmarkCacheObserver?) {
        bookmarkCacheObserver = observer
    }
}
