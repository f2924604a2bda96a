/*
 * Maps a VideoItem to a DomainVideoItem and turns nullable strings into empty ones. It also picks
 * which entitlement flag to expose based on whether the item is live. Both the live and regular
 * player screen URLs are carried over.
 */
package com.valroto.data.dcg.mapping.abstractItem

import com.privoza.delta.entity.foxModels.DomainVideoItem
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.shared.item.VideoItem

import javax.inject.Inject

internal class DomainVideoItemMapper @Inject constructor() : Mapper<VideoItem, DomainVideoItem> {

    override fun mapTo(outgoing: DomainVideoItem): VideoItem {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: VideoItem): DomainVideoItem {
        // isLive is read once and reused for both the entitlement choice and the isLive field. For
        // example, a live item with isUserAuthEntitledLive false and isUserAuthEntitled true comes
        // out with isUserAuthEntitled false.
        val isLivePlay = incoming.isLive
        // Live items use the live entitlement flag
        val isEntitled = if(isLivePlay) incoming.isUserAuthEntitledLive else incoming.isUserAuthEntitled
        // originalAirDate, refId and rawThumbnailAltText pass through unchanged, unlike the other
        // text fields, which get empty-string defaults.
        return DomainVideoItem(
            id = incoming.id.orEmpty(),
            type = incoming.refType,
            name = incoming.name.orEmpty(),
            seriesName = incoming.seriesName.orEmpty(),
            description = incoming.description.orEmpty(),
            originalAirDate = incoming.originalAirDate,
            thumbNailUrl = incoming.rawThumbnail.orEmpty(),
            thumbNailAltText = incoming.rawThumbnailAltText,
            refId = incoming.refId,
            isLive = isLivePlay,
            livePlayerScreenUrl = incoming.livePlayerScreenUrl.orEmpty(),
            playerScreenUrl = incoming.playerScreenUrl.orEmpty(),
            isUserAuthEntitled = isEntitled,
            isRestrictedContent = incoming.isRestrictedContent
        )
    }

}
