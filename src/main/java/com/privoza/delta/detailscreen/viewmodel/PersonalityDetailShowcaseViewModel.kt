/*
 * Exposes the fields of one latest-video item to the showcase view, substituting 0, "" or false
 * when no item is set. `setItem`, or the public property, must be assigned before the getters
 * return real data. The display checks for the progress bar and the badge are derived from the
 * same getters.
 */
package com.privoza.delta.detailscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalityDetailsLatestVideoModel
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * Holds the latest video shown in the personality detail showcase
 */
class PersonalityDetailShowcaseViewModel : ViewModel() {

    var latestVideo: PersonalityDetailsLatestVideoModel? = null

    /**
     * With no item this returns 0, which is still tested by `shouldShowProgressBar`.
     */
    fun getPercentWatched(): Int {
        return latestVideo?.percentWatched ?: 0
    }

    /**
     * Falls back to "", so `shouldShowBadgeText` is true only for a non-empty badge.
     */
    fun getBadgeText(): String? {
        return latestVideo?.badgeText ?: ""
    }

    fun getMetadata(): CharSequence {
        return latestVideo?.metadata ?: ""
    }

    fun getDescription(): String {
        return latestVideo?.description ?: ""
    }

    /**
     * Builds a new watch type on each call. With no item, the url, network and id are null and
     * `audioOnly` is false.
     */
    fun getPlaybackTypeWithData(): PlaybackTypeWithData {
        return PlaybackTypeWithData.OnDemand.OnDemandWatch(
            latestVideo?.playerScreenUrl,
            latestVideo?.audioOnly ?: false,
            latestVideo?.network,
            null,
            null,
            latestVideo?.id
        )
    }

    fun getThumbnail(): String {
        return latestVideo?.itemImages?.videoList ?: ""
    }

    fun getTitle(): CharSequence {
        return latestVideo?.name ?: ""
    }

    fun setItem(latestVideo: PersonalityDetailsLatestVideoModel) {
        this.latestVideo = latestVideo
    }

    /**
     * Shows the bar only when the percent lies inside `VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE`.
     */
    fun shouldShowProgressBar(): Boolean {
        return VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(getPercentWatched())
    }

    fun shouldShowBadgeText(): Boolean {
        return !getBadgeText().isNullOrEmpty()
    }

    /**
     * Ignores `modelClass` and always builds this type with no arguments. Because the cast is
     * unchecked, the factory fits only requests for this class.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PersonalityDetailShowcaseViewModel() as T
        }
    }
}
