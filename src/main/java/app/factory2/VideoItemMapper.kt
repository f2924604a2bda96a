/*
 * Converts a network VideoItem into a DomainVideoItem, with null strings defaulting to empty.
 * Numeric, date and flag fields pass through unchanged.
 */
package app.factory2

import app.domain.DomainVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem

class VideoItemMapper {
    fun map(incoming: VideoItem): DomainVideoItem {
        // The EMPTY sentinel, matched by equality, maps straight to the shared empty domain value
        // and skips all field mapping.
        if (incoming == VideoItem.EMPTY) {
            return DomainVideoItem.empty
        }
        // isLive also decides the entitlement flag: live items use isUserAuthEntitledLive and all
        // others use isUserAuthEntitled.
        val isLive = incoming.isLive
        // durationInSeconds fills both videoDurationSeconds and mediaDurationSeconds. rawThumbnail
        // becomes markPoster, playerScreenUrl becomes targetUrl, and livePlayerScreenUrl becomes
        // streamUrl.
        return DomainVideoItem(
            id = incoming.id ?: "",
            refType = incoming.refType,
            markPoster = incoming.rawThumbnail ?: "",
            markPosterAltText = incoming.rawThumbnailAltText,

            tenantCode = incoming.refId,
            name = incoming.name ?: "",
            targetUrl = incoming.playerScreenUrl ?: "",
            streamUrl = incoming.livePlayerScreenUrl ?: "",
            seriesName = incoming.seriesName ?: "",
            description = incoming.description ?: "",
            premiereDate = incoming.originalAirDate,
            isRestricted = incoming.isRestrictedContent,
            isLive = isLive,
            isAuthenticatedEntitled = if (isLive) incoming.isUserAuthEntitledLive else incoming.isUserAuthEntitled,
            contentFlags = incoming.contentFlags.orEmpty(),
            percentWatched = incoming.percentWatched,
            videoDurationSeconds = incoming.durationInSeconds,
            resumePointSeconds = incoming.bookmarkSeconds,
            uniqueId = incoming.uid,
            mediaDurationSeconds = incoming.durationInSeconds,
            mediaEpisodeNumber = incoming.episodeNumber,
            mediaSeasonNumber = incoming.seasonNumber,
            mediaMetadata = incoming.metadata,
            isAudioOnly = incoming.isAudioOnly,
            network = incoming.network ?: "",
            freewheelSiteSection = incoming.freewheelSiteSection ?: "",
            isDownloadable = incoming.isDownloadable,
        )
    }
}
