package com.privoza.delta.modeladaptation.detailscreenredesign.model

import java.util.Date
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.common.constants.VideoConstants

abstract class ShowcaseVideoModel {

    /** Title of showcase video */
    abstract fun getTitle(): CharSequence

    /** Id of showcase video */
    abstract fun getId(): String?

    /** Thumbnail image url */
    abstract fun getThumbnail(): String

    /** Description of showcase video */
    abstract fun getDescription(): String

    /** Content metadata */
    abstract fun getMetadata(): CharSequence?

    abstract fun getBadgeText(): String?

    abstract fun getDurationInSeconds(): Double?

    abstract fun getPercentWatched(): Int

    abstract fun getRefId(): String?

    abstract fun getSiteSection(): String?

    abstract fun getBookmarkInSeconds(): Long

    abstract fun getOriginalAirDate(): Date?

    abstract fun getEndDate(): Date?

    abstract fun getReleaseYear(): String?

    abstract fun getPlayerScreenUrl(): String?

    abstract fun getContentRating(): String?

    abstract fun getSubRatings(): List<String>?


    abstract fun getPlayabilityState(): PlayabilityState

    abstract fun getAudioOnly(): Boolean

    /**
     * The progress rule is the shared show-progress range; this passes only the watched
     * percentage, which implementations default to 0.
     */
    fun shouldShowProgressBar(): Boolean {
        return VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(getPercentWatched())
    }

    /**
     * Null, empty and whitespace-only metadata all count as absent.
     */
    fun shouldShowMetadata(): Boolean = getMetadata()?.isNotBlank() == true
}
