package com.privoza.delta.common

import androidx.annotation.VisibleForTesting
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Contains all video bookmark progress
 */
object DefaultVideoBookmarkManager : VideoBookmarkManager {

    private val bookmarks = mutableMapOf<String, VideoBookmark>()
    private val pendingBookmarks = mutableSetOf<String>()
    private val bookmarksRelay: PublishRelay<VideoBookmark> = PublishRelay.create()
    private val revisionCountRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(INITIAL_BOOKMARK_REVISION_VERSION)

    private var lastUpdatedBookmark: VideoBookmark = VideoBookmark.EMPTY
    private var bookmarkRevisionCount = INITIAL_BOOKMARK_REVISION_VERSION
    private var lastKnownBookmark = VideoBookmark.EMPTY
    private var refreshRule: BookmarkRefreshRule = BookmarkRefreshRule(5..90)

    override fun addBookmark(bookmark: VideoBookmark) {
        // Store only unique and valid bookmarks
        val bmToAdd: VideoBookmark? = if (bookmark.id.isBlank()) null else if (bookmarks[bookmark.id] == bookmark) null else bookmark

        bmToAdd?.let {
            bookmarks[it.id] = it
            updateBookmark(it, isClear = false)
        }
    }

    override fun removeBookmark(id: String) {
        val removedBookmark = bookmarks.remove(id)
        // The revision advances and an event is published even when the id was absent; subscribers
        // then receive EMPTY.
        updateBookmark(removedBookmark ?: VideoBookmark.EMPTY, isClear = false)
    }

    override fun getBookmark(id: String?): VideoBookmark {
        return bookmarks[id] ?: VideoBookmark.EMPTY
    }

    override fun getBookmarkCount() = bookmarks.size

    /**
     * Clears all bookmark progress from cache
     */
    override fun clearBookmarks() {
        // Clearing an already empty map publishes nothing and keeps the revision count unchanged.
        if (bookmarks.isEmpty()) {
            return
        }
        pendingBookmarks.clear()
        bookmarks.clear()
        updateBookmark(VideoBookmark.EMPTY, isClear = true)
    }

    /**
     * Post an update for bookmark progress
     */
    override fun onVideoBookmarkUpdated(): PublishRelay<VideoBookmark> {
        return bookmarksRelay
    }

    /**
     * Post an update for the version of the last update of the Bookmarks Map and CurrentBookmark
     */
    override fun onRevisionCountUpdated(): BehaviorRelay<Int> {
        return revisionCountRelay
    }

    /**
     * Emits a copy of the bookmark map on subscription and after each revision
     */
    override fun notifyOnUpdate(): Observable<Map<String, VideoBookmark>> {
        return revisionCountRelay.map { bookmarks.toMap() }
    }

    override fun getLastUpdatedBookmark(): VideoBookmark {
        return lastUpdatedBookmark
    }

    override fun getBookmarkRevisionCount(): Int {
        return bookmarkRevisionCount
    }

    private fun updateBookmark(videoBookmark: VideoBookmark, isClear: Boolean) {
        lastUpdatedBookmark = videoBookmark
        bookmarksRelay.accept(videoBookmark)
        // Publishing before removing the pending id lets awaitBookmark subscribers that filter on
        // this id receive the value.
        removePendingBookmark(videoBookmark.id)
        if (isClear) {
            // A clear resets the revision to the initial value, -1, instead of incrementing it, so
            // subscribers can tell a reset from an update.
            bookmarkRevisionCount = INITIAL_BOOKMARK_REVISION_VERSION
            revisionCountRelay.accept(bookmarkRevisionCount)
        } else {
            bookmarkRevisionCount++
            revisionCountRelay.accept(bookmarkRevisionCount)
        }
    }

    private fun removePendingBookmark(id: String) {
        pendingBookmarks.remove(id)
    }

    override fun updateBookmarkRefreshRule(newRefreshRule: BookmarkRefreshRule) {
        // An invalid rule is ignored and the previous range stays in use; the default range is
        // 5..90.
        if(newRefreshRule.isValidRule()) {
            refreshRule = newRefreshRule
        }
    }

    override fun updateLastKnownBookmark(uId: String) {
        lastKnownBookmark = bookmarks[uId] ?: VideoBookmark.EMPTY
    }

    override fun shouldUpdateUi(bookmark: VideoBookmark): Boolean {
        return !areBookmarksTheSame(bookmark) &&
                (isInBookmarkProgressLimit(bookmark) || isTheBookmarkInACrossoverState(bookmark))
    }

    /**
     * The PublishRelay will post it's message regardless if there is a subscription
     * Therefore we need to keep track of our pending tasks
     */
    override fun awaitBookmark(id: String?): Single<VideoBookmark> {
        // A pending id waits for the next published bookmark with that id; otherwise the current
        // value or EMPTY is returned when the Single is subscribed.
        return if (pendingBookmarks.contains(id)) {
            bookmarksRelay.filter {
                it.id == id
            }.firstOrError()
        } else {
            Single.fromCallable { getBookmark(id) }
        }
    }

    override fun addPendingBookmark(id: String) {
        pendingBookmarks.add(id)
    }

    /**
     * Checks that the two bookmarks have the same id nad timeInSecs
     **/
    private fun areBookmarksTheSame(bookmark: VideoBookmark): Boolean {
        return  bookmark != VideoBookmark.EMPTY &&
                lastKnownBookmark.id == bookmark.id &&
                lastKnownBookmark.timeInSecs == bookmark.timeInSecs
    }

    /**
     * Checks if the [bookmark] is within the provided refresh rule range
     **/
    private fun isInBookmarkProgressLimit(bookmark: VideoBookmark?): Boolean {
        // A null bookmark gives a null percentage, which is never in the range, so this returns
        // false.
        return bookmark?.percentWatched in refreshRule.updateRange
    }

    /**
     * Checks if the [bookmark] or the [lastKnownBookmark] crossed certain limits that suggest a UI should occur
     **/
    private fun isTheBookmarkInACrossoverState(bookmark: VideoBookmark) : Boolean {
        // The ranges overlap at 5 and 90, so a percentage at those boundaries can satisfy more
        // than one condition.
        val startLimit = BookmarkRefreshRule(0..5)
        val endLimit = BookmarkRefreshRule(90..100)
        val crossFromStartLimit = BookmarkRefreshRule(5..100)
        val crossFromEndLimit = BookmarkRefreshRule(0..90)
        val middleOverlap = BookmarkRefreshRule(5..90)

        val isCloseToEnd = endLimit.updateRange.contains(bookmark.percentWatched)
        val isCloseToBeginning = startLimit.updateRange.contains(bookmark.percentWatched)
        val isInMiddle = middleOverlap.updateRange.contains(bookmark.percentWatched)

        val isLastKnownCloseToToStart = crossFromStartLimit.updateRange.contains(lastKnownBookmark.percentWatched)
        val isLastKnownCloseToToEnd = crossFromEndLimit.updateRange.contains(lastKnownBookmark.percentWatched)
        val isLastKnownCloseToStart = startLimit.updateRange.contains(lastKnownBookmark.percentWatched)
        val isLastKnownCloseToEnd = endLimit.updateRange.contains(lastKnownBookmark.percentWatched)

        // For example, last known 50 and new 3 counts, since 50 is in 5..100 and 3 is in 0..5.
        val fromStartToEnd = isLastKnownCloseToToStart && isCloseToBeginning
        val fromEndToStart = isLastKnownCloseToToEnd && isCloseToEnd
        val fromStartToMiddle = isLastKnownCloseToStart && isInMiddle
        val fromEndToMiddle = isLastKnownCloseToEnd && isInMiddle

        // EMPTY never triggers a crossover even when its percentage falls inside a range.
        return bookmark != VideoBookmark.EMPTY &&
                (fromStartToEnd || fromEndToStart || fromStartToMiddle || fromEndToMiddle)
    }

    /**
     * The minimum percentage needed to send a bookmark
     */
    private const val VIDEO_PROGRESS_5_PERCENT: Int = 5
    /**
     * The maximum percentage the bookmark sending is valid
     */
    private const val VIDEO_PROGRESS_90_PERCENT: Int = 90
    /**
     * The maximum percentage of a video progress
     */
    private const val VIDEO_PROGRESS_100_PERCENT: Int = 100
    /**
     * The initial percentage of a video progress
     */
    const val VIDEO_PROGRESS_0_PERCENT: Int = 0

    /**
     * The version count upon which the [bookmarkRevisionCount] is initialized version of the bookmark map
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    const val INITIAL_BOOKMARK_REVISION_VERSION = -1

}
