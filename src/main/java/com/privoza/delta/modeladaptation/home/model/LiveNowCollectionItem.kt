/*
 * Models one live-content entry for a home-screen collection, built from a network VideoItem. The
 * primary constructor passes the fields shared with other video entries up to VideoCollectionItem
 * and keeps the live-only ones here: live and restart player URLs, call sign, sport tag,
 * authorization metadata and season/episode numbers. The secondary constructor maps a VideoItem
 * onto those parameters and asks a PlayabilityStateSelector to choose the playability state. It
 * then sets the inherited collectionItemMetadata. That assignment can only run after the delegated
 * primary constructor has finished.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy use only the parameters of this primary
 * constructor. Every parameter has a default except showSeasonEpisodeMetaData, fullEpisodeCount,
 * season and episode, so any direct call must supply those four. itemAltTexts and description
 * override inherited properties but are not among the superclass constructor arguments, so the
 * superclass sees their values only through these overrides. seriesType, videoType, title and
 * durationInSeconds are var overrides. Assigning one after construction changes the result of
 * equals and hashCode, which matters if the item is already a key in a hash-based collection.
 */
data class LiveNowCollectionItem(
        override val refId: String? = "",
        override val refType: String? = "",
        override var seriesType: String? = "",
        override var videoType: String? = "",
        override val itemImages: ItemImages? = ItemImages(),
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        override val network: String? = "",
        override val networkLogoUrl: String? = "",
        val affiliateLogoUrl: String? = "",
        override val contentBadgeLabel: String? = "",
        override var title: String? = "",
        override val startDate: Date? = NetworkManagerImpl.EPOCH_DATE,
        override val isUserAuthEntitled: Boolean? = false,
        override var durationInSeconds: Double? = 0.0,
        val callSign: String? = "",
        override val description: String? = "",
        override val isMvpdAuthenticated: Boolean? = false,
        override val autoPlayContent: Boolean = false,
        override val autoPlayVideo: AutoPlay? = null,
        override val percentWatched: Int? = 0,
        override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
        override val showCode: String? = "",
        override val seriesName: String? = "",
        override val uId: String? = "",
        override val guId: String? = "",
        override val recommendationId: String? = "",
        override val startDateOffsetMillis: Long? = 0L,
        val livePlayerScreenUrl: String? = null,
        val isLiveRestartPossible: Boolean = false,
        val restartPlayerScreenUrl: String? = null,
        val restartIsTimeShiftedLiveStream: Boolean = false,
        val sportTag: String? = null,
        val displaySubtext: CharSequence? = null,
        val actorsList: String? = null,
        val metadata: CharSequence? = null,
        override val detailScreenUrl: String? = "",
        val isDetailScreenAvailable: Boolean = false,
        override val audioOnly: Boolean = false,
        val isVodAvailable: Boolean = false,
        val isUserInMarket: Boolean = false,
        val videoItemAuthorizationMetadata: VideoItemAuthorizationMetadata? = null,
        val isPlayerBanner: Boolean = false,
        override val id: String? = "",
        override val videoItem: VideoItem = VideoItem(),
        override val isContinueWatching: Boolean = false,
        val showSeasonEpisodeMetaData: Boolean,
        val fullEpisodeCount: Int,
        val season: Int,
        val episode: Int,
        override val name: String? = "",
        override val headline: String? = "",
        override val accessibilityText: String? = ""
) : VideoCollectionItem(
        refId = refId,
        refType = refType,
        seriesType = seriesType,
        videoType = videoType,
        itemImages = itemImages,
        network = network,
        networkLogoUrl = networkLogoUrl,
        contentBadgeLabel = contentBadgeLabel,
        detailScreenUrl = detailScreenUrl,
        title = title,
        startDate = startDate,
        isUserAuthEntitled = isUserAuthEntitled,
        durationInSeconds = durationInSeconds,
        percentWatched = percentWatched,
        isMvpdAuthenticated = isMvpdAuthenticated,
        autoPlayContent = autoPlayContent,
        autoPlayVideo = autoPlayVideo,
        playabilityState = playabilityState,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        startDateOffsetMillis = startDateOffsetMillis,
        audioOnly = audioOnly,
        id = id,
        videoItem = videoItem,
        isContinueWatching = isContinueWatching,
        headline = headline,
        name = name,
        accessibilityText = accessibilityText
) {

    // Builds a live-now item from a network VideoItem. Several fields are derived rather than
    // copied: title and name both come from member.name, the badge is only the first content flag
    // (empty string when there are none), networkLogoUrl takes the affiliate fallback logo, and
    // restartPlayerScreenUrl takes the plain playerScreenUrl while livePlayerScreenUrl keeps the
    // live one. Playability is chosen from live entitlement and the live player URL, so an item
    // without a live URL is judged by the selector, not by isUserAuthEntitled alone. VideoItemAuthorizationMetadata
    // is built from the unauthorized, restricted and live-entitlement flags, in that order. A null
    // detailScreenUrl argument is turned into an empty string, so the stored value is never null
    // on this path.
    constructor(
            member: VideoItem,
            percentWatched: Int = 0,
            isMvpdAuthenticated: Boolean,
            collectionItemMetadata: CollectionItemMetadata,
            startDateOffsetMillis: Long = 0L,
            detailScreenUrl: String? = "",
            playabilityStateSelector: PlayabilityStateSelector,
            isPlayerBanner: Boolean = false,
            isContinueWatching: Boolean = false
    ) : this(
            refId = member.refId,
            refType = member.refType,
            seriesType = member.seriesType,
            videoType = member.videoType,
            itemImages = member.getItemImages(),
            itemAltTexts = member.getItemAltTexts(),
            network = member.network,
            networkLogoUrl = member.affiliateLogoNetworkFallback,
            affiliateLogoUrl = member.affiliateLogoStacked,
            contentBadgeLabel = member.contentFlags?.firstOrNull() ?: "",
            title = member.name,
            startDate = member.startDate,
            isUserAuthEntitled = member.isUserAuthEntitledLive,
            durationInSeconds = member.durationInSeconds,
            callSign = member.callSign,
            description = member.description,
            isMvpdAuthenticated = isMvpdAuthenticated,
            autoPlayContent = member.autoPlayContent,
            autoPlayVideo = member.autoPlayVideo,
            percentWatched = percentWatched,
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                    member.isUserAuthEntitledLive,
                    member.livePlayerScreenUrl
            ),
            showCode = member.showCode,
            seriesName = member.seriesName,
            uId = member.uid,
            guId = member.guid,
            recommendationId = TrackingData.getRecommendedIdForVideo(member.trackingData),
            startDateOffsetMillis = startDateOffsetMillis,
            livePlayerScreenUrl = member.livePlayerScreenUrl,
            isLiveRestartPossible = member.isLiveRestartPossible,
            restartPlayerScreenUrl = member.playerScreenUrl,
            restartIsTimeShiftedLiveStream = member.timeShiftedLiveRestart,
            sportTag = member.sportTag,
            displaySubtext = member.displaySubtext,
            actorsList = member.actorsList,
            metadata = member.metadata,
            detailScreenUrl = detailScreenUrl ?: "",
            isDetailScreenAvailable = member.isDetailScreenAvailable,
            audioOnly = member.isAudioOnly,
            isVodAvailable = member.isVodAvailable,
            isUserInMarket = member.isUserInMarket,
            videoItemAuthorizationMetadata = VideoItemAuthorizationMetadata(member.isUnauthorizedError, member.isRestrictedContent, member.isUserAuthEntitledLive),
            isPlayerBanner = isPlayerBanner,
            id = member.id,
            videoItem = member,
            isContinueWatching = isContinueWatching,
            headline = member.headline,
            name = member.name,
            accessibilityText = member.accessibilityText,
            showSeasonEpisodeMetaData = member.showSeasonEpisodeMetaData,
            fullEpisodeCount = member.fullEpisodeCount,
            season = member.seasonNumber,
            episode = member.episodeNumber
    ) {
        // The primary constructor takes no collectionItemMetadata parameter, so this assignment in
        // the body is the only place the value reaches the inherited property. Because it sits
        // outside the primary constructor, data-class equality ignores it, so two items that
        // differ only in metadata compare equal. copy() also runs only the primary constructor, so
        // a copied item does not get the metadata passed here and holds whatever the superclass
        // gives it by default.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
