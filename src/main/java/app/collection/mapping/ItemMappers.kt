/*
 * Maps a DomainVideoItem to a DomainVideoItemMeta by copying its id, player screen URL, audio-only
 * flag, network and site section unchanged.
 */
package app.collection.mapping

import app.domain.DomainVideoItem
import video.domain.DomainVideoItemMeta

fun DomainVideoItem.toSummary(): DomainVideoItemMeta =
    DomainVideoItemMeta(
        id = id,
        playerScreenUrl = playerScreenUrl,
        isAudioOnly = isAudioOnly,
        network = network,
        freewheelSiteSection = freewheelSiteSection
    )
