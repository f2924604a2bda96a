/*
 * Holds what playback needs to know about one video as a Parcelable value, which @Parcelize lets
 * travel in a Bundle or Intent. Two secondary constructors map either a network VideoItem or an
 * EPG grid item onto the primary constructor. They turn null strings into empty ones, so every
 * String field is non-null. They differ only in how they fill refType, isLive and entitlement, so
 * a Video from either source can go to the same playback request.
 */
package com.privoza.delta.videoplayer.videosession

import android.os.Parcelable

import app.epg.grid.EpgGridVideoItem
import app.epg.grid.hasValidSchedule
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Video(
    val id: String,
    val refId: String = "",
    val refType: CollectionItemType.RefType,
    val playerScreenUrl: String = "",
    val livePlayerScreenUrl: String = "",

    val title: String = "",
    val seriesName: String = "",
    val isLive: Boolean,
    val isRestrictedContent: Boolean = false,
    val isUserAuthEntitled: Boolean
) : Parcelable {

    /**
     * Entitlement follows the item's live flag: a live item reads isUserAuthEntitledLive and any
     * other reads isUserAuthEntitled, so one Boolean serves both cases.
     */
    constructor(videoItem: VideoItem) : this(
        id = videoItem.id,
        refId = videoItem.refId,
        refType = CollectionItemType.RefType.from(videoItem.refType),

        playerScreenUrl = videoItem.playerScreenUrl.orEmpty(),
        livePlayerScreenUrl = videoItem.livePlayerScreenUrl.orEmpty(),

        title = videoItem.name.orEmpty(),
        seriesName = videoItem.seriesName.orEmpty(),
        isLive = videoItem.isLive,
        isRestrictedContent = videoItem.isRestrictedContent,
        isUserAuthEntitled = when {
            videoItem.isLive -> videoItem.isUserAuthEntitledLive
            else -> videoItem.isUserAuthEntitled
        }
    )

    /**
     * EPG items always get refType EPG_LISTING, count as live exactly when hasValidSchedule()
     * returns true, and take both authorization flags from their metadata.
     */
    constructor(epgItem: EpgGridVideoItem) : this(
        id = epgItem.id.orEmpty(),
        refId = epgItem.refId.orEmpty(),
        refType = CollectionItemType.RefType.EPG_LISTING,

        playerScreenUrl = epgItem.playerScreenUrl.orEmpty(),
        livePlayerScreenUrl = epgItem.livePlayerScreenUrl.orEmpty(),

        title = epgItem.name.orEmpty(),
        seriesName = epgItem.seriesName.orEmpty(),
        isLive = epgItem.hasValidSchedule(),
        isRestrictedContent = epgItem.videoItemAuthorizationMetadata.isRestrictedContent,
        isUserAuthEntitled = epgItem.videoItemAuthorizationMetadata.isUserEntitled
    )
}
