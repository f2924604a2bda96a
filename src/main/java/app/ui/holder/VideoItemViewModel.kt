/*
 * Derives display state for a video collection item from its PlayabilityState and from
 * BookmarkCache. Visibility and alpha getters delegate to the playability state and fall back to
 * View.GONE or null when none is set. Resume position and watch percentage prefer cached values
 * keyed by the item's uId over the item's own fields. Every getter recomputes on each read, so it
 * reflects the cache at the time it is called.
 */
package app.ui.holder

import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import app.collection.CollectionItemModel
import app.home2.BookmarkCache
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.toViewVisibility
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

abstract class VideoItemViewModel(
    item: VideoCollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider = ResourceStrings
) : CollectionItemModel(item, position, stringProvider) {

    abstract override val item: VideoCollectionItem

    /**
     * Dimen resource id of the item alpha; null (fully transparent) when no playability state is
     * set.
     */
    val itemViewAlphaResId: Int?
        get() = item.playabilityState?.itemViewAlphaResId()

    val lockedIconVisibility: Int
        get() = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    /**
     * Falls back to PlayabilityState.NonPlayable so callers never handle null.
     */
    val playabilityStateOrDefault: PlayabilityState
        get() = item.playabilityState
            ?: PlayabilityState.NonPlayable

    val watchIconVisibility: Int
        get() = item.playabilityState?.watchIconVisibility(item.isContinueWatching) ?: View.GONE

    override fun getStringProvider() = stringProvider

    /**
     * Resume position comes from the cache, defaulting to bookmarkInSecond or 0, but is returned
     * only while the watch percentage is within 5..90 inclusive: at 50 percent the bookmark is
     * kept, at 3 or 95 percent playback starts from 0.
     */
    val resumePosition: Long
        get() = BookmarkCache.getLong(item.uId.orEmpty(), item.bookmarkInSecond ?: 0L).let {
            val watchProgressInPercentage = watchProgressPercent
            if (watchProgressInPercentage in 5..90) it else 0L
        }

    /**
     * Uses the same cache key as resumePosition, defaulting to percentWatched or 0.
     */
    val watchProgressPercent: Int
        get() = BookmarkCache.getInt(item.uId.orEmpty(), item.percentWatched ?: 0)

    /**
     * Compares item fields, not BookmarkCache values, so a change only in the cache does not count
     * as different content.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return if (super.hasSameContent(other) && other is VideoItemViewModel) {
            (other.item.percentWatched == item.percentWatched &&
                    other.item.durationInSeconds == item.durationInSeconds &&
                    other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                    other.item.videoItem.bookmarkSeconds == item.videoItem.bookmarkSeconds)
        } else false
    }
}
