/*
 * Reports the bookmark as the resume position only while the watched percentage is within 5..90
 * inclusive, and null otherwise.
 */
package app.callback

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

class SeriesResumeProgress(private val item: SeriesCollectionItem) : NullableLong {
    override fun getNullableLong(): Long? {
            // A missing bookmark becomes 0, which the resume provider treats as starting over. For
            // example, 50 percent with a 300 second bookmark gives 300, and 95 percent gives null.
            val bookmarkInSeconds = item.bookmarkInSecond ?: 0L
            val percentWatched = item.percentWatched ?: 0

            return item.takeIf {
                val range = 5..90
                percentWatched in range
            }?.let {
                bookmarkInSeconds
            }
        }
}
