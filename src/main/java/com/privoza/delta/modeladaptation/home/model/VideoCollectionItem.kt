/*
 * Holds a playable video entry for a home collection, extending CollectionItem with playback,
 * watch-progress, authentication and autoplay data. The shared fields it overrides are handed to
 * the CollectionItem constructor, the first four by position and the rest by name. The video-only
 * fields are open properties declared here, so subclasses can override them. Every parameter has a
 * default, so callers set only the fields they have.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

/**
 * Most defaults are an empty string, zero or false rather than null. startDate defaults to a new
 * Date, which is the moment of construction, and playabilityState starts as NonPlayable. showCode,
 * seriesName, uId, guId and recommendationId are overridden here but are not passed to the
 * CollectionItem constructor. videoItem and isContinueWatching are not passed either. Check both
 * classes before changing how any of these fields is used.
 */
open class VideoCollectionItem(
        override val refId: String? = "",
        override val refType: String? = "",
        override val seriesType: String? = "",
        override val videoType: String? = "",
        override val itemImages: ItemImages? = ItemImages(),
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        override val network: String? = "",
        override val networkLogoUrl: String? = "",
        override val contentBadgeLabel: String? = "",
        override val collectionType: String? = "",
        override val detailScreenUrl: String? = "",
        override val title: String? = "",
        override val startDate: Date? = Date(),
        open val isUserAuthEntitled: Boolean? = false,
        open val playerScreenUrl: String? = "",
        open val watched: Boolean? = false,
        open val durationInSeconds: Double? = 0.0,
        open val percentWatched: Int? = 0,
        open val isMvpdAuthenticated: Boolean? = false,
        open val bookmarkInSecond: Long? = 0,
        open val autoPlayContent: Boolean = false,
        open val autoPlayVideo: AutoPlay? = null,
        override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
        override val showCode: String? = "",
        override val seriesName: String? = "",
        override val uId: String? = "",
        override val guId: String? = "",
        override val recommendationId: String? = "",
        override val startDateOffsetMillis: Long? = 0,
        override val audioOnly: Boolean = false,
        override val id: String? = "",

        open val videoItem: VideoItem = VideoItem(),
        open val isContinueWatching: Boolean = false,
        override val houseIDLinked: List<HouseIDLinked>? = null,
        override val showcaseSquare: String? = null,
        override val headline: String? = null,
        override val name: String? = null,
        override val accessibilityText: String? = null
) : CollectionItem(refId,
        refType,
        seriesType,
        videoType,
        itemImages = itemImages,
        itemAltTexts = itemAltTexts,
        network = network,
        networkLogoUrl = networkLogoUrl,
        contentBadgeLabel = contentBadgeLabel,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        title = title,
        startDate = startDate,
        playabilityState = playabilityState,
        startDateOffsetMillis = startDateOffsetMillis,
        audioOnly = audioOnly,
        id = id,
        houseIDLinked = houseIDLinked,
        showcaseSquare = showcaseSquare,
        name = name,
        headline = headline,
        accessibilityText = accessibilityText
)
