/*
 * Gives the item's bookmark seconds as resume progress only when percentWatched is within 5 to 90
 * inclusive; a missing percent counts as 0 and yields null.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

internal class VideoCollectionItemResumeProgressDelegate(
    private val item: VideoCollectionItem
) : ResumeProgressDelegate {
    override val resumeProgress: Long?
        get() {
        val canResume = (item.percentWatched ?: 0) in 5..90
        val progress = item.bookmarkInSecond ?: 0L
        return progress.takeIf { canResume }
    }
}
