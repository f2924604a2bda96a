/*
 * Adapts a series item's duration, bookmark and percentWatched to the ProgressProvider interface,
 * and formats the time left with DurationFormatter.
 */
package app.home.series

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import app.sylanor.ProgressProvider
import duration.DurationFormatter
import app.showcase.model.TimeLeftVodData

class SeriesWatchProgress(private val item: SeriesCollectionItem) : ProgressProvider {

    // Data formatter
    private val progressCalculator = DurationFormatter()

    /**
     * Missing values default to zero: a null duration gives 0.0 seconds, a null bookmark gives 0.0
     * and a null percent gives 0. The bookmark is widened to Double first.
     */
    override fun getWatchProgress(): TimeLeftVodData {
        return progressCalculator.formatRemaining(
            totalDurationInSeconds = item.durationInSeconds ?: 0.0,
            bookmarkInSeconds = item.bookmarkInSecond?.toDouble() ?: 0.0,
            percentWatched = item.percentWatched ?: 0,
        )
    }

    override fun getPercentWatched() = item.percentWatched
}
