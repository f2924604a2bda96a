/*
 * Models one series or show tile in a home collection and hands its shared fields to
 * CollectionItem, with the type passed up as refType and the id passed up as both id and refId.
 * Instances come either straight from the primary constructor or from a ShowItem network model
 * through the secondary constructor. That constructor takes every playback-related value from the
 * show's oldest episode, and falls back to zero, false or an empty string when there is no such
 * episode. After the primary constructor runs, it also assigns collectionItemMetadata.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.Season
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * Only detailScreenUrl and areBadgesDisabled have no default, so every direct call must supply
 * both; all other values fall back to empty strings, zero, false or null.
 */
data class SeriesCollectionItem(
    override val id: String? = "",
    val type: String? = "",
    override val title: String? = "",
    val episodeCount: Int? = 0,
    val seasonCount: Int? = 0,
    val networkId: String? = "",
    val thumbnailUrl: String? = "",
    val oldestEpisodeSeasonNumber: Int? = 0,
    val oldestEpisodeEpisodeNumber: Int? = 0,
    val currentSeason: Season? = null,
    val releaseYear: Int? = 0,
    val variant: CollectionItemType.SeriesVariant? = null,
    override val networkLogoUrl: String? = "",
    override val contentBadgeLabel: String? = "",
    override var seriesType: String? = "",
    override var collectionType: String? = "",
    override val detailScreenUrl: String?,
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val description: String? = "",
    val isUserAuthEntitled: Boolean? = false,
    val percentWatched: Int? = 0,
    val playerScreenUrl: String? = "",
    val isMvpdAuthenticated: Boolean? = false,
    val bookmarkInSecond: Long? = 0,
    val durationInSeconds: Double? = 0.0,
    val displaySeasonEpisodeMetaData: Boolean? = true,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    val showItem: ShowItem = ShowItem.EMPTY,
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = "",
    private val areBadgesDisabled: Boolean
) : CollectionItem(
        id = id,
        refType = type,
        title = title,
        itemAltTexts = itemAltTexts,
        networkLogoUrl = networkLogoUrl,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        audioOnly = audioOnly,
        refId = id,
        seriesType = seriesType,
        name = name,
        headline = headline,
        accessibilityText = accessibilityText
) {
    // A null variant makes this false, and so does any non-Movie variant.
    fun isMovieVariant(): Boolean {
        return variant is CollectionItemType.SeriesVariant.Movie
    }

    // Like isMovieVariant, a null variant gives false here.
    fun isSpecialVariant(): Boolean {
        return variant is CollectionItemType.SeriesVariant.Special
    }

    // The title and name both come from showItem.name. The thumbnail comes from the image
    // argument, not from showItem, and uId keeps its default because it is never passed. For
    // example, contentFlags ["New","HD"] gives a contentBadgeLabel of "New", while a null or empty
    // list gives "". When oldestEpisode is null, the season and episode numbers become 0, the
    // bookmark becomes 0, playerScreenUrl becomes "", and both entitlement and audioOnly become
    // false. In that case the playability selector receives false together with a null URL,
    // because it is given the raw playerScreenUrl rather than the "" fallback.
    constructor(
        showItem: ShowItem,
        variant: CollectionItemType.SeriesVariant?,
        image: String?,
        detailScreenUrl: String?,
        collectionType: String?,
        itemImages: ItemImages?,
        itemAltTexts: ItemAltTexts?,
        isMvpdAuthenticated: Boolean?,
        collectionItemMetadata: CollectionItemMetadata?,
        playabilityStateSelector: PlayabilityStateSelector,
        areBadgesDisabled: Boolean
    ) : this(
            id = showItem.id,
            type = showItem.refType,
            title = showItem.name,
            episodeCount = showItem.fullEpisodeCount,
            seasonCount = showItem.seasonCount,
            networkId = showItem.network,
            thumbnailUrl = image,
            oldestEpisodeSeasonNumber = showItem.oldestEpisode?.seasonNumber ?: 0,
            oldestEpisodeEpisodeNumber = showItem.oldestEpisode?.episodeNumber ?: 0,
            currentSeason = showItem.currentSeason,
            releaseYear = showItem.releaseYear,
            variant = variant,
            networkLogoUrl = showItem.networkLogo,
            contentBadgeLabel = showItem.contentFlags?.firstOrNull() ?: "",
            seriesType = showItem.seriesType,
            collectionType = collectionType,
            detailScreenUrl = detailScreenUrl,
            itemImages = itemImages,
            itemAltTexts = itemAltTexts,
            description = showItem.description,
            isUserAuthEntitled = showItem.oldestEpisode?.isUserAuthEntitled ?: false,
            percentWatched = showItem.percentWatched,
            playerScreenUrl = showItem.oldestEpisode?.playerScreenUrl ?: "",
            isMvpdAuthenticated = isMvpdAuthenticated,
            bookmarkInSecond = showItem.oldestEpisode?.bookmarkPosition ?: 0,
            durationInSeconds = showItem.durationInSeconds,
            displaySeasonEpisodeMetaData = showItem.displaySeasonAndEpisodeCounts(),
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(showItem.oldestEpisode?.isUserAuthEntitled ?: false, showItem.oldestEpisode?.playerScreenUrl),
            showCode = showItem.showCode,
            guId = showItem.guid,
            recommendationId = TrackingData.getRecommendedIdForVideo(showItem.trackingData),
            audioOnly = showItem.oldestEpisode?.isAudioOnly ?: false,
            showItem = showItem,
            name = showItem.name,
            headline = showItem.headline,
            accessibilityText = showItem.accessibilityText,
            areBadgesDisabled = areBadgesDisabled
    ) {
        // collectionItemMetadata is set outside the primary constructor, so the generated equals,
        // hashCode, toString and copy ignore it, and copy() does not pass it on.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
