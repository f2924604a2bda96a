/*
 * Builds a home-screen collection entry from a network VideoItem, either through the primary
 * constructor with mostly empty-string defaults or through the secondary constructor, which copies
 * fields from the item. The secondary constructor asks a PlayabilityStateSelector for the
 * playability state, passing the item's entitlement flag and player URL. It derives
 * recommendationId from the item's tracking data. The item itself goes to VideoCollectionItem, and
 * the rest of its metadata lands in mutable body properties after the primary constructor has run.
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
 * Only the primary-constructor properties take part in the generated equals, hashCode, copy and
 * toString. With no arguments, the item starts NonPlayable with a null playerScreenUrl.
 */
data class PreviewsCollectionItem(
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
    override val description: String? = "",
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val playerScreenUrl: String? = null,
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false,
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = ""
) : VideoCollectionItem(videoItem = videoItem) {

    /**
     * Body properties such as this one are left out of data-class equality, and copy() resets them
     * to their initializers. The secondary constructor never sets duration, so it stays null
     * unless it is assigned later.
     */
    var duration: String? = null
    var autoPlayStill: AutoPlay? = null
    var trackingData: TrackingData? = null
    var originalAirDate: Date? = null
    /**
     * Stays zero unless the secondary constructor copies the item's count.
     */
    var fullEpisodeCount: Int = 0
    var endDate: Date? = null

    /**
     * Both title and name come from member.name, and networkLogoUrl comes from member.networkLogo.
     */
    constructor(
        member: VideoItem,
        detailScreenUrl: String?,
        collectionType: String?,
        collectionItemMetadata: CollectionItemMetadata,
        playabilityStateSelector: PlayabilityStateSelector,
        isContinueWatching: Boolean = false
    ) : this(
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
        description = member.description,
        playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            member.isUserAuthEntitled,
            member.playerScreenUrl
        ),
        showCode = member.showCode,
        seriesName = member.seriesName,
        uId = member.uid,
        guId = member.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(member.trackingData),
        audioOnly = member.isAudioOnly,
        id = member.id,
        playerScreenUrl = member.playerScreenUrl,
        videoItem = member,
        isContinueWatching = isContinueWatching,
        name = member.name,
        headline = member.headline,
        accessibilityText = member.accessibilityText
    ) {
        // These assignments run after the primary constructor and base initialization, so they
        // replace the null and zero initializers of the body properties.
        autoPlayStill = member.autoPlayStill
        trackingData = member.trackingData
        originalAirDate = member.originalAirDate
        fullEpisodeCount = member.fullEpisodeCount
        endDate = member.endDate
        // categoryType and collectionItemMetadata are inherited properties that are filled here
        // instead of being passed to VideoCollectionItem.
        categoryType = member.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }
}
