/*
 * Exposes a collection item's watch progress through ProgressProvider and recomputes the
 * remaining-time data from the item on every read.
 */
package progress

import app.sylanor.ProgressProvider
import app.showcase.model.TimeLeftVodData
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import duration.DurationFormatter

class VideoProgress(private val item: VideoCollectionItem) : ProgressProvider {

    private val progressCalculator = DurationFormatter()
    override val progress: TimeLeftVodData
        get() {
            // A missing duration, bookmark or percentage becomes zero before formatting, while the
            // percentWatched property below still returns null.
            val durationInSeconds = item.durationInSeconds ?: 0.0
            val bookmarkInSecond = item.bookmarkInSecond?.toDouble() ?: 0.0
            val percentWatched = item.percentWatched ?: 0
            return progressCalculator.formatRemaining(
                durationInSeconds = durationInSeconds,
                bookmarkInSecond = bookmarkInSecond,
                percentWatched = percentWatched
            )
        }
    override val percentWatched: Int?
        get() = item.percentWatched
}
