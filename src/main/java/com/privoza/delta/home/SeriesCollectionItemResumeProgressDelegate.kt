/*
 * Reports the series bookmark as resume progress only when the watched percentage is within 5 to
 * 90.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

class SeriesCollectionItemResumeProgressDelegate(private val item: SeriesCollectionItem) :
    ResumeProgressDelegate {

    override val resumeProgress: Long?
        get() {
        val bookmarkInSeconds = item.bookmarkInSecond ?: 0L
        val percentageWatched = item.percentWatched ?: 0

        // Both ends are inclusive, so 4 or 95 give null, and so does a missing percentage, which
        // counts as 0.
        return if (percentageWatched in 5..90) bookmarkInSeconds else null
    }
}
