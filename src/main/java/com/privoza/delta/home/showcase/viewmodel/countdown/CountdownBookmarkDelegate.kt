/*
 * Computes how far the current time, read from the DateProvider, has moved through the item's
 * start-to-end window, as a whole-number percentage, and supplies an empty time-left value.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.common.DateProvider
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownBookmarkDelegate(
    private val item: CountdownCollectionItem,
    private val dateProvider: DateProvider
) : BookmarkDelegate {

    // Percentage of the time between start and end date that has already passed.
    override val displayProgressBookmark: Int?
        get() {
            val now = dateProvider.now.time
            val start = item.startDate.time
            val end = item.endDate.time
            // No value when start equals end, which would divide by zero, or before start. The
            // result is truncated and can pass 100. With start 0 and end 3, now 1 gives 33; with
            // start 0 and end 200, now 300 gives 150.
            return if (start != end && now > start) {
                val elapsed = (now - start).toDouble()
                val duration = (end - start).toDouble()
                (elapsed / duration * 100).toInt()
            } else {
                null
            }
        }

    override val timeLeftVodData: TimeLeftVodData
        get() = TimeLeftVodData.EMPTY
}
