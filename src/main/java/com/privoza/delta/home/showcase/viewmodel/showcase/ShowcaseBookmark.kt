/*
 * ShowcaseBookmark reports bookmark progress for a video item. It exposes the item's watched
 * percentage directly and passes duration, bookmark position and percentage to a
 * BookmarkTimeLeftCalculator, which produces the time-left data.
 */
package com.privoza.delta.home.showcase.viewmodel.showcase

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.home.showcase.experiment.bookmark.BookmarkTimeLeftCalculator
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

@StabilityInferred(parameters = 0)
class ShowcaseBookmark(
        private val item: VideoCollectionItem
) : BookmarkDelegate {

    private val bookmarkTmeLeftCalculator = BookmarkTimeLeftCalculator()

    override val displayProgressBookmark: Int?
        get() = item.percentWatched

    /**
     * This is recomputed on each read. A missing duration or bookmark becomes 0.0 and a missing
     * percentage becomes 0, so the calculator never receives null.
     */
    override val timeLeftVodData : TimeLeftVodData
        get() = bookmarkTmeLeftCalculator.calculate(item.durationInSeconds ?: 0.0,
                item.bookmarkInSecond?.toDouble() ?: 0.0,
                item.percentWatched ?: 0
        )
}
