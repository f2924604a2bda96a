/*
 * Turns a fetched VideoItem into a home-screen collection item for a countdown to a scheduled
 * airing, with the item's events, channel callsign, end date and a badge switch. The secondary
 * constructor copies the video's fields into the primary one, and that passes a shared subset on
 * to VideoCollectionItem. The collection metadata is set only after the primary constructor has
 * run, so it sits outside the data-class fields.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * startDate, endDate, episodeNumber, seasonNumber, videoItem, events, callsign and
 * areBadgesDisabled have no defaults, so every caller must supply them. promoType, description and
 * categoryType are overridden here but not passed to the superclass, so only these overrides hold
 * their values.
 */
data class CountdownCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val seriesType: String? = "",
    override val videoType: String? = "",
    override val promoType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val network: String? = "",
    override val networkLogoUrl: String? = "",
    override val contentBadgeLabel: String? = "",
    override val collectionType: String? = "",
    override val detailScreenUrl: String? = "",
    override val title: String? = "",
    override val startDate: Date,
    override val description: String? = "",
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override var categoryType: String? = "",
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val startDateOffsetMillis: Long? = 0L,
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val houseIDLinked: MutableList<HouseIDLinked>? = null,
    override val name: String? = "",
    override val headline: String? = "",
    val episodeNumber: Int,
    val seasonNumber: Int,
    override val accessibilityText: String? = "",
    override val videoItem: VideoItem,
    val events: MutableList<EventItem>,
    val callsign: String?,
    val endDate: Date,
    val areBadgesDisabled: Boolean,
) : VideoCollectionItem(
    refId, refType, seriesType, videoType, itemImages, itemAltTexts, network,
    networkLogoUrl, contentBadgeLabel, collectionType, detailScreenUrl, title,
    startDate, playabilityState = playabilityState, showCode = showCode, seriesName = seriesName,
    uId = uId, guId = guId, recommendationId = recommendationId, startDateOffsetMillis = startDateOffsetMillis,
    audioOnly = audioOnly, id = id, houseIDLinked = houseIDLinked, headline = headline, name = name,
    accessibilityText = accessibilityText
) {
    // Some fields come from differently named VideoItem members: title and name both take
    // abstractItem.name, networkLogoUrl takes affiliateLogoNetworkFallback, and detailScreenUrl
    // takes seriesScreenUrl. recommendationId is read out of the video's trackingData. promoType,
    // contentBadgeLabel, collectionType, playabilityState (NonPlayable) and audioOnly (false) keep
    // their primary defaults. A null startDateOffsetMillis becomes 0, so passing null gives the
    // same item as passing 0L.
    constructor(
        abstractItem: VideoItem = VideoItem(),
        startDateOffsetMillis: Long? = 0L,
        events: MutableList<EventItem>,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean,
    ) : this(
        refId = abstractItem.refId,
        refType = abstractItem.refType,
        seriesType = abstractItem.seriesType,
        videoType = abstractItem.videoType,
        itemImages = abstractItem.getItemImages(),
        itemAltTexts = abstractItem.getItemAltTexts(),
        network = abstractItem.network,
        networkLogoUrl = abstractItem.affiliateLogoNetworkFallback,
        detailScreenUrl = abstractItem.seriesScreenUrl,
        title = abstractItem.name,
        startDate = abstractItem.startDate,
        description = abstractItem.description,
        categoryType = abstractItem.categoryType,
        showCode = abstractItem.showCode,
        seriesName = abstractItem.seriesName,
        uId = abstractItem.uid,
        guId = abstractItem.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(abstractItem.trackingData),
        startDateOffsetMillis = startDateOffsetMillis ?: 0,
        id = abstractItem.id,
        houseIDLinked = abstractItem.houseIDLinked,
        name = abstractItem.name,
        headline = abstractItem.headline,
        episodeNumber = abstractItem.episodeNumber,
        seasonNumber = abstractItem.seasonNumber,
        accessibilityText = abstractItem.accessibilityText,
        videoItem = abstractItem,
        events = events,
        callsign = abstractItem.callSign,
        endDate = abstractItem.endDate,
        areBadgesDisabled = areBadgesDisabled,
    ) {
        // collectionItemMetadata is not a primary-constructor parameter, so data-class equals,
        // hashCode and toString ignore it. copy() goes through the primary constructor, so this
        // assignment is not repeated for the copy.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
