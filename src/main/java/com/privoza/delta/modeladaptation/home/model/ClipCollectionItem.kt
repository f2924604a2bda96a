/*
 * Adapts a network VideoItem into a clip entry for a home collection. The secondary constructor
 * copies most fields from the VideoItem and computes a few with helpers: images, alt texts,
 * recommendation id, audio-only flag and playability state. It then passes everything through the
 * primary constructor to the VideoCollectionItem base class. After that, the constructor body
 * fills mutable extras that sit outside the primary constructor.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * Only autoPlayContent, autoPlayVideo and videoItem have no defaults, so any direct call must
 * supply those three. Every other property falls back to an empty string, false, zero, null or
 * PlayabilityState.NonPlayable.
 */
data class ClipCollectionItem constructor(
        override val refId: String? = "",
        override val refType: String? = "",
        override var seriesType: String? = "",
        override var videoType: String? = "",
        override val itemImages: ItemImages? = ItemImages(),
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        override val network: String? = "",
        override var networkLogoUrl: String? = "",
        override val collectionType: String? = "",
        override val detailScreenUrl: String? = "",
        override val title: String? = "",
        override val isUserAuthEntitled: Boolean? = false,
        override val playerScreenUrl: String? = "",
        override val durationInSeconds: Double = 0.toDouble(),
        override val description: String? = "",
        override val isMvpdAuthenticated: Boolean? = false,
        override val bookmarkInSecond: Long? = 0L,
        override val autoPlayContent: Boolean,
        override val autoPlayVideo: AutoPlay?,
        override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
        override val showCode: String? = "",
        override val seriesName: String? = "",
        override val uId: String? = "",
        override val guId: String? = "",
        override val recommendationId: String? = "",
        override val audioOnly: Boolean = false,
        override val id: String? = "",
        val originalAirDate: Date? = null,
        override val name: String? = "",
        override val headline: String? = "",
        override val accessibilityText: String? = "",
        override val videoItem: VideoItem,
        override val isContinueWatching: Boolean = false
) : VideoCollectionItem(
        refId = refId,
        refType = refType,
        seriesType = seriesType,
        videoType = videoType,
        itemImages = itemImages,
        itemAltTexts = itemAltTexts,
        network = network,
        networkLogoUrl = networkLogoUrl,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        title = title,
        isUserAuthEntitled = isUserAuthEntitled,
        playerScreenUrl = playerScreenUrl,
        durationInSeconds = durationInSeconds,
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond = bookmarkInSecond,
        autoPlayContent = autoPlayContent,
        autoPlayVideo = autoPlayVideo,
        playabilityState = playabilityState,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        audioOnly = audioOnly,
        id = id,
        videoItem = videoItem,
        name = name,
        headline = headline,
        accessibilityText = accessibilityText,
        isContinueWatching = isContinueWatching
) {

    // These body properties are not data-class components. They are left out of equals, hashCode,
    // toString and componentN, and copy() rebuilds the object without them, so copies start again
    // at null or 0.
    var autoPlayStill: AutoPlay? = null
    // The VideoItem constructor never assigns duration, so it stays null unless a caller sets it
    // later.
    var duration: String? = null
    var trackingData: TrackingData? = null
    // Starts at 0, and the VideoItem constructor overwrites it with member.fullEpisodeCount.
    var fullEpisodeCount: Int = 0
    var endDate: Date? = null


    // Builds a clip from a VideoItem. title and name both come from member.name, and videoItem
    // keeps a reference to member itself. playabilityState is chosen by the selector from the
    // item's entitlement flag, player screen URL and video type, not copied from the item.
    // recommendationId is pulled out of member.trackingData by
    // TrackingData.getRecommendedIdForVideo. isContinueWatching defaults to false when omitted.
    constructor(member: VideoItem, detailScreenUrl: String?, collectionType: String?, isMvpdAuthenticated: Boolean, collectionItemMetadata: CollectionItemMetadata, playabilityStateSelector: PlayabilityStateSelector, isContinueWatching: Boolean = false) : this(
            refId = member.refId,
            refType = member.refType,
            seriesType = member.seriesType,
            videoType = member.videoType,
            itemImages = member.getItemImages(),
            itemAltTexts = member.getItemAltTexts(),
            network = member.network,
            networkLogoUrl = member.networkLogo,
            collectionType = collectionType,
            detailScreenUrl = detailScreenUrl,
            title = member.name,
            isUserAuthEntitled = member.isUserAuthEntitled,
            playerScreenUrl = member.playerScreenUrl,
            durationInSeconds = member.durationInSeconds,
            description = member.description,
            isMvpdAuthenticated = isMvpdAuthenticated,
            bookmarkInSecond = member.bookmarkPosition,
            autoPlayContent = member.autoPlayContent,
            autoPlayVideo = member.autoPlayVideo,
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(member.isUserAuthEntitled, member.playerScreenUrl, member.videoType),
            showCode = member.showCode,
            seriesName = member.seriesName,
            uId = member.uid,
            guId = member.guid,
            recommendationId = TrackingData.getRecommendedIdForVideo(member.trackingData),
            audioOnly = member.isAudioOnly(),
            id = member.id,
            originalAirDate = member.originalAirDate,
            name = member.name,
            headline = member.headline,
            accessibilityText = member.accessibilityText,
            videoItem = member,
            isContinueWatching = isContinueWatching
    ) {
        // The primary constructor and the base class have already run at this point, so these
        // assignments take effect on the finished object.
        autoPlayStill = member.autoPlayStill
        trackingData = member.trackingData
        fullEpisodeCount = member.fullEpisodeCount
        endDate = member.endDate
        // categoryType and collectionItemMetadata are not declared in this class. They are
        // assigned here on the VideoCollectionItem base, and collectionItemMetadata takes the
        // caller's argument rather than a field of member.
        categoryType = member.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }

}
