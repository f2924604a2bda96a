/*
 * Models one promo entry of a home-screen collection as a data class built on VideoCollectionItem,
 * adding promo-only text, an image URL, episode details, a PromoVariant and a badge switch. The
 * primary constructor hands most shared fields straight to the superclass. The secondary
 * constructor is the path from a network VideoItem: it copies the item's fields, asks a
 * PlayabilityStateSelector for the playability state and pulls a recommendation id from tracking
 * data. It then fills two inherited properties in its body. Two computed flags report which
 * variant the promo uses.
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

/**
 * Primary constructor; the defaults of empty strings, zeros, false and
 * PlayabilityState.NonPlayable apply only when a caller leaves those arguments out. The generated
 * equals, hashCode and copy cover these parameters only, so a copy() does not carry over the
 * categoryType or collectionItemMetadata that the secondary constructor assigns.
 */
data class PromoCollectionItem(
        val alternativeHeadline: String?,
        val promoDescription: String?,
        val promoImageUrl: String?,
        val episodeName: String? = "",
        val seasonNumber: Int? = 0,
        val episodeNumber: Int? = 0,
        val variant: CollectionItemType.PromoVariant,
        override val headline: String?,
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
        override val isUserAuthEntitled: Boolean? = false,
        override val playerScreenUrl: String? = "",
        override val watched: Boolean? = false,
        override val durationInSeconds: Double? = 0.0,
        override val percentWatched: Int? = 0,
        override val description: String? = "",
        override val isMvpdAuthenticated: Boolean? = false,
        override val bookmarkInSecond: Long? = 0,
        override val autoPlayContent: Boolean,
        override val autoPlayVideo: AutoPlay?,
        override val playabilityState: PlayabilityState = PlayabilityState.NonPlayable,
        override val showCode: String? = "",
        override val seriesName: String? = "",
        override val uId: String? = "",
        override val guId: String? = "",
        override val recommendationId: String? = "",
        override val audioOnly: Boolean = false,
        override val id: String? = "",
        override val videoItem: VideoItem,
        override val isContinueWatching: Boolean = false,
        override val showcaseSquare: String?,
        override val name: String? = "",
        override val accessibilityText: String? = "",
        val areBadgesDisabled: Boolean
) : VideoCollectionItem(refId, refType, seriesType, videoType, itemImages, itemAltTexts, network, networkLogoUrl,
        contentBadgeLabel, collectionType, detailScreenUrl, title,
        isUserAuthEntitled = isUserAuthEntitled, playerScreenUrl = playerScreenUrl, watched = watched,
        durationInSeconds = durationInSeconds, percentWatched = percentWatched,
        isMvpdAuthenticated = isMvpdAuthenticated, bookmarkInSecond = bookmarkInSecond,
        autoPlayContent = autoPlayContent, autoPlayVideo = autoPlayVideo, playabilityState = playabilityState,
        showCode = showCode, seriesName = seriesName, uId = uId, guId = guId,
        recommendationId = recommendationId, audioOnly = audioOnly, id = id, videoItem = videoItem,
        isContinueWatching = isContinueWatching, showcaseSquare = showcaseSquare, headline = headline, name = name,
        accessibilityText = accessibilityText) {

    // Builds a promo from a VideoItem plus context the item lacks, such as auth status, variant
    // and metadata. episodeName falls back to "" when videoItem.name is null, while title and name
    // get that value unchanged and may stay null. contentBadgeLabel takes the first content flag:
    // for flags ["NEW", "HD"] it is "NEW", and a null or empty list gives "". The playability
    // state is not read from the item but chosen by the selector from the item's entitlement flag
    // and player URL. recommendationId comes from TrackingData.getRecommendedIdForVideo applied to
    // the item's tracking data.
    constructor(headline: String?,
                alternativeHeadline: String?,
                promoDescription: String?,
                promoImageUrl: String?,
                refId: String,
                refType: String,
                promoType: String?,
                videoItem: VideoItem,
                autoPlayContent: Boolean,
                autoPlayVideo: AutoPlay?,
                variant: CollectionItemType.PromoVariant,
                detailScreenUrl: String?,
                collectionType: String?,
                percentWatched: Int = 0,
                bookmarkInSecond: Long = 0,
                isMvpdAuthenticated: Boolean,
                collectionItemMetadata: CollectionItemMetadata,
                playabilityStateSelector: PlayabilityStateSelector,
                isContinueWatching: Boolean = false,
                showcaseSquare: String?,
                areBadgesDisabled: Boolean
    ) : this(alternativeHeadline,
            promoDescription,
            promoImageUrl,
            videoItem.name ?: "",
            videoItem.seasonNumber,
            videoItem.episodeNumber,
            variant,
            headline,
            refId,
            refType,
            videoItem.seriesType,
            videoItem.videoType,
            promoType,
            videoItem.getItemImages(),
            videoItem.getItemAltTexts(),
            videoItem.network,
            videoItem.networkLogo,
            videoItem.contentFlags?.firstOrNull() ?: "",
            collectionType,
            detailScreenUrl,
            videoItem.name,
            videoItem.isUserAuthEntitled,
            videoItem.playerScreenUrl,
            videoItem.watched,
            videoItem.durationInSeconds,
            percentWatched,
            videoItem.description,
            isMvpdAuthenticated,
            bookmarkInSecond,
            autoPlayContent,
            autoPlayVideo,
            playabilityStateSelector.selectCollectionItemPlayabilityState(
                    videoItem.isUserAuthEntitled,
                    videoItem.playerScreenUrl
            ),
            videoItem.showCode,
            videoItem.seriesName,
            videoItem.uid,
            videoItem.guid,
            TrackingData.getRecommendedIdForVideo(videoItem.getTrackingData()),
            videoItem.isAudioOnly,
            videoItem.id,
            videoItem,
            isContinueWatching,
            showcaseSquare = showcaseSquare,
            name = videoItem.name,
            accessibilityText = videoItem.accessibilityText,
            areBadgesDisabled = areBadgesDisabled) {

        // These assignments run in the secondary constructor's body, after the primary and
        // superclass constructors finish, because neither property is a parameter of the primary
        // constructor; only this path sets them.
        this.categoryType = videoItem.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }

    // Uses a type check, so any subtype of Editorial also counts; any other PromoVariant reads
    // false.
    val isEditorialVariant: Boolean
        get() = variant is CollectionItemType.PromoVariant.Editorial

    // Uses a type check the same way, so any subtype of Video counts and any other variant gives
    // false.
    val isVideoVariant: Boolean
        get() = variant is CollectionItemType.PromoVariant.Video
}
