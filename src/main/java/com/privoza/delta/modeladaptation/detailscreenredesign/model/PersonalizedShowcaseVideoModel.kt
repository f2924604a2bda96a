/*
 * Adapts a nullable VideoItem into the ShowcaseVideoModel accessors, reading each value from the
 * wrapped video. When latestVideo is null, text accessors fall back to empty strings, counters and
 * positions to zero, audio-only to false, and the rest to null. Playability is the one value not
 * read directly; it is delegated to the injected PlayabilityStateSelector.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

data class PersonalizedShowcaseVideoModel(
        val latestVideo: VideoItem?,
        private val isUserAuthenticated: Boolean = false,
        private val playabilityStateSelector: PlayabilityStateSelector
) : ShowcaseVideoModel() {
    /**
     * The season/episode prefix is added only when the video's flag allows it and the formatted
     * text is non-empty, so "S1 E2" with name "Pilot" gives "S1 E2 Pilot"; otherwise the bare name
     * or "" is returned.
     */
    override fun getTitle(): CharSequence = if (latestVideo != null && latestVideo.showSeasonEpisodeMetaData && latestVideo.formattedSeasonAndEpisode.isNotEmpty()) {
        String.format("%s %s", latestVideo.formattedSeasonAndEpisode, latestVideo.name)
    } else latestVideo?.name ?: ""

    override fun getId(): String? = latestVideo?.id

    /**
     * Takes the videoList entry from the item's images, giving "" when either the video or that
     * entry is missing.
     */
    override fun getThumbnail(): String = latestVideo?.let { it.getItemImages() }?.videoList ?: ""

    override fun getDescription(): String = latestVideo?.description ?: ""

    /**
     * With no video or no metadata, this yields null.
     */
    override fun getMetadata(): CharSequence? = latestVideo?.metadata?.toString()

    /**
     * Both a missing video and a missing badge yield "", so this never returns null despite the
     * nullable type.
     */
    override fun getBadgeText(): String? = latestVideo?.badgeText ?: ""

    override fun getDurationInSeconds(): Double? = latestVideo?.durationInSeconds

    override fun getPercentWatched(): Int = latestVideo?.percentWatched ?: 0

    override fun getRefId(): String? = latestVideo?.refId

    override fun getSiteSection(): String? = latestVideo?.freewheelSiteSection

    override fun getBookmarkInSeconds(): Long = latestVideo?.bookmarkPosition ?: 0L

    override fun getOriginalAirDate(): Date? = latestVideo?.originalAirDate

    override fun getEndDate(): Date? = latestVideo?.endDate

    override fun getReleaseYear(): String? = latestVideo?.releaseYear

    override fun getPlayerScreenUrl(): String? = latestVideo?.playerScreenUrl

    override fun getContentRating(): String? = latestVideo?.contentRating

    /**
     * toList gives callers a new list rather than the video's own collection.
     */
    override fun getSubRatings(): List<String>? = latestVideo?.subRatings?.toList()

    /**
     * With no video, the selector receives null for both the entitlement flag and the player URL.
     */
    override fun getPlayabilityState(): PlayabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            latestVideo?.isUserAuthEntitled,
            latestVideo?.playerScreenUrl
    )

    val network: String? get() = latestVideo?.network

    override fun getAudioOnly(): Boolean = latestVideo?.isAudioOnly ?: false

}
