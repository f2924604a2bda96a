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

/**
 * Collection item for a single episode; adds episode name, season and episode numbers and the
 * season/episode display flag to VideoCollectionItem. contentBadgeLabel has no default, so every
 * direct call must pass it.
 */
data class EpisodeCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val seriesType: String? = "",
    override val videoType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val network: String? = "",
    override val networkLogoUrl: String? = "",
    override val contentBadgeLabel: String?,
    override val collectionType: String? = "",
    override val detailScreenUrl: String? = "",
    override val isUserAuthEntitled: Boolean? = false,
    override val playerScreenUrl: String? = "",
    override val watched: Boolean? = false,
    override val durationInSeconds: Double? = 0.0,
    override val percentWatched: Int? = 0,
    override val seriesName: String? = "",
    val episodeName: String? = "",
    val seasonNumber: Int? = 0,
    val episodeNumber: Int? = 0,
    override val description: String? = "",

    override val isMvpdAuthenticated: Boolean? = false,
    override val bookmarkInSecond: Long? = 0,

    override val autoPlayContent: Boolean = false,
    override val autoPlayVideo: AutoPlay? = null,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    val displaySeasonEpisodeMetaData: Boolean? = true,
    override val showCode: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false,
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = "",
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
    playerScreenUrl = playerScreenUrl,
    watched = watched,
    isUserAuthEntitled = isUserAuthEntitled,
    durationInSeconds = durationInSeconds,
    percentWatched = percentWatched,
    // the parent's name holds the episode name; the item's own name stays in this class's name
    name = episodeName,
    isMvpdAuthenticated = isMvpdAuthenticated,
    bookmarkInSecond = bookmarkInSecond,
    autoPlayContent = autoPlayContent,
    autoPlayVideo = autoPlayVideo,
    playabilityState = playabilityState,
    showCode = showCode,
    uId = uId,
    guId = guId,
    recommendationId = recommendationId,
    id = id,
    contentBadgeLabel = contentBadgeLabel,
    audioOnly = audioOnly,
    videoItem = videoItem,
    isContinueWatching = isContinueWatching,
    headline = headline,
    accessibilityText = accessibilityText
) {
    /** Builds the item from a [VideoItem], replacing missing values with empty defaults. */
    constructor(
        item: VideoItem = VideoItem(),
        detailScreenUrl: String? = "",
        collectionType: String? = "",
        percentWatched: Int? = 0,
        bookmarkInSecond: Long? = 0L,
        isMvpdAuthenticated: Boolean? = false,
        collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
        playabilityStateSelector: PlayabilityStateSelector,
        isContinueWatching: Boolean = false
    ) : this(
        item.refId,
        item.refType,
        item.seriesType.orEmpty(),
        item.videoType,
        item.getItemImages(),
        item.getItemAltTexts(),
        item.network.orEmpty(),
        item.networkLogo.orEmpty(),
        item.contentFlags?.firstOrNull().orEmpty(),
        collectionType.orEmpty(),
        detailScreenUrl.orEmpty(),
        item.isUserAuthEntitled,
        item.playerScreenUrl.orEmpty(),
        item.watched,
        item.durationInSeconds,
        percentWatched ?: 0,
        item.seriesName.orEmpty(),
        item.name.orEmpty(),
        item.seasonNumber,
        item.episodeNumber,
        item.description.orEmpty(),
        isMvpdAuthenticated ?: false,
        bookmarkInSecond ?: 0,
        item.autoPlayContent,
        item.autoPlayVideo,
        playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitled, item.playerScreenUrl),
        item.showSeasonEpisodeMetaData,
        item.showCode.orEmpty(),
        item.uid.orEmpty(),
        item.guid.orEmpty(),
        TrackingData.getRecommendedIdForVideo(item.trackingData),
        item.isAudioOnly,
        item.id,
        item,
        isContinueWatching,
        item.name,
        item.headline,
        item.accessibilityText
    ) {
        // These two are set after delegation because the primary constructor has no parameters for
        // them. Whatever categoryType and collectionItemMetadata the primary constructor leaves
        // are overwritten here. The metadata default is a fresh CollectionItemMetadata, but an
        // explicit null passes through unchanged. The secondary constructor maps item.name twice:
        // once to episodeName, which becomes the parent's name, and once to name, which stays
        // this item's name. Only the episode-name copy is made non-null with orEmpty. Playability is not
        // read from the item but chosen by the selector from the item's auth entitlement and
        // player screen URL. The content badge is the first content flag, or an empty string when
        // the flag list is null or empty. A null percentWatched falls back to 0, a null
        // bookmarkInSecond to 0, and a null isMvpdAuthenticated to false. The item object itself
        // is kept as videoItem, so the raw source data stays reachable alongside the copied
        // fields.
        categoryType = item.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }
}
