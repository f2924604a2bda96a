/*
 * Models one upcoming program entry in a home collection. The primary constructor takes every
 * field with a default and forwards the shared ones to CollectionItem. Season, episode, rating,
 * duration, network, the VOD and MVPD flags and the source VideoItem are kept only on this class.
 * The secondary constructor builds an entry from a VideoItem and then sets the inherited
 * collectionItemMetadata, which the primary constructor never sets.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.Date

/**
 * Only primary-constructor properties take part in the generated equals, hashCode and copy, so
 * collectionItemMetadata is ignored by them and is not carried over by copy(). startDate defaults
 * to INVALID_START_DATE rather than null, so an item built without a date carries that marker
 * instead.
 */
data class UpcomingProgramCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val videoType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val title: String? = "",
    override val networkLogoUrl: String? = "",
    override val network: String? = "",
    override val startDate: Date? = INVALID_START_DATE,
    override val description: String? = "",
    override val detailScreenUrl: String? = "",
    override val seriesName: String = "",
    val seasonNumber: Int? = 0,
    val episodeNumber: Int? = 0,
    override val seriesType: String? = "",
    val rating: CharSequence? = "",
    val durationInSeconds: CharSequence? = "",
    val isMvpdAuthenticated: Boolean? = false,
    val displaySeasonEpisodeMetaData: Boolean? = false,
    override var categoryType: String? = "",
    override val showCode: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val startDateOffsetMillis: Long? = 0,
    val isVodAvailable: Boolean = false,
    val videoItem: VideoItem = VideoItem(),
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = ""
) : CollectionItem(
    refId = refId,
    refType = refType,
    seriesType = seriesType,
    videoType = videoType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts,
    networkLogoUrl = networkLogoUrl,
    detailScreenUrl = detailScreenUrl,
    title = title,
    startDate = startDate,
    description = description,
    categoryType = categoryType,
    showCode = showCode,
    seriesName = seriesName,
    uId = uId,
    guId = guId,
    recommendationId = recommendationId,
    startDateOffsetMillis = startDateOffsetMillis,
    name = name,
    headline = headline,
    accessibilityText = accessibilityText
) {

    // Maps a VideoItem field by field, turning several nullable strings into "" so CollectionItem
    // gets empty text instead of null. For example, a null abstractItem.name gives title "" but
    // leaves name null, and a null startDateOffsetMillis becomes 0. networkLogoUrl comes from
    // affiliateLogoNetworkFallback and detailScreenUrl from seriesScreenUrl. isMvpdAuthenticated
    // is not mapped, so it stays false.
    constructor(
        abstractItem: VideoItem,
        collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
        startDateOffsetMillis: Long? = 0
    ) : this(
        refId = abstractItem.refId,
        refType = abstractItem.refType,
        videoType = abstractItem.videoType,
        itemImages = abstractItem.getItemImages(),
        itemAltTexts = abstractItem.getItemAltTexts(),
        title = abstractItem.name ?: "",
        networkLogoUrl = abstractItem.affiliateLogoNetworkFallback,
        network = abstractItem.network,
        startDate = abstractItem.startDate,
        description = abstractItem.description ?: "",
        detailScreenUrl = abstractItem.seriesScreenUrl ?: "",
        seriesName = abstractItem.seriesName ?: "",
        seasonNumber = abstractItem.seasonNumber,
        episodeNumber = abstractItem.episodeNumber,
        seriesType = abstractItem.seriesType ?: "",
        rating = abstractItem.rating,
        durationInSeconds = abstractItem.roundedDuration,
        displaySeasonEpisodeMetaData = abstractItem.showSeasonEpisodeMetaData,
        categoryType = abstractItem.categoryType ?: "",
        showCode = abstractItem.showCode ?: "",
        uId = abstractItem.uid ?: "",
        guId = abstractItem.guid ?: "",
        recommendationId = TrackingData.getRecommendedIdForVideo(abstractItem.trackingData),
        startDateOffsetMillis = startDateOffsetMillis ?: 0,
        isVodAvailable = abstractItem.isVodAvailable,
        videoItem = abstractItem,
        name = abstractItem.name,
        headline = abstractItem.headline,
        accessibilityText = abstractItem.accessibilityText
    ) {
        // This runs after the primary constructor, so the metadata is applied last. The default
        // argument is a fresh CollectionItemMetadata, but a caller can still pass an explicit null
        // through.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
