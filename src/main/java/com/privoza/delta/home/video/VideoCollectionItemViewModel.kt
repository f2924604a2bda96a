/*
 * Exposes a video collection item's entitlement, watch progress and playability to the UI, with a
 * default for each missing value. Icon visibility and alpha come from the playability state; with
 * no state, both icons are GONE and the alpha resource id is 0. The diff check lets lists redraw a
 * row when progress, duration, entitlement or bookmark change.
 */
package com.privoza.delta.home.video

import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

abstract class VideoCollectionItemViewModel(
        override val item: VideoCollectionItem,
        override val imageTargetWidthPx: Int,
        override val stringProvider: StringProvider = CommonStringsProvider
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    fun isUserAuthEntitled() = item.isUserAuthEntitled ?: false

    /**
     * Missing progress counts as 0 percent.
     */
    fun watchProgressPercentage() = item.percentWatched ?: 0

    /**
     * Only partial progress resumes: with the range inclusive, 3 percent or 95 percent gives 0,
     * while 50 percent returns the bookmark seconds, or 0 if there is no bookmark.
     */
    fun resumeProgress(): Long {
        val bookmark: Long = item.bookmarkInSecond ?: 0

        return if (watchProgressPercentage() in 5..90) bookmark else 0
    }

    val itemViewAlphaResId
        get() = item.playabilityState?.itemViewAlphaResId() ?: 0

    val lockIconVisibility: Int
        get() = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    val watchIconVisibility: Int
        get() = item.playabilityState?.watchIconVisibility(item.isContinueWatching) ?: View.GONE

    /**
     * Adds video fields to the parent check, so a change in any of them makes the items differ
     * visually.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return super.areVisualRepresentationsTheSame(other)
                && other is VideoCollectionItemViewModel
                && other.item.percentWatched == item.percentWatched
                && other.item.durationInSeconds == item.durationInSeconds
                && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                && other.item.videoItem.bookmarkSeconds == item.videoItem.bookmarkSeconds
    }

    /**
     * Treats a missing playability state as NonPlayable.
     */
    val videoPlayabilityState: PlayabilityState
        get() = item.playabilityState ?: PlayabilityState.NonPlayable
}
