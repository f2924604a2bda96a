/*
 * Two extension functions convert listing and domain video items into Video field by field,
 * passing arguments in the Video constructor's order.
 */
package playback.session

import analytics.core.ContentType
import app.domain.DomainVideoItem
import com.privoza.delta.epg.custom.ListingVideoItem

fun ListingVideoItem.fromListingVideoItem(): Video {
    return Video(id,
            refId,
            refType,
            playerScreenUrl,
            livePlayerScreenUrl,
            title,
            seriesName,
            isLive,
            isRestrictedContent,
            isUserAuthEntitled)
}

/**
 * Unlike the listing mapper, the type arrives as a label parsed with ContentType.fromLabel, and
 * name becomes the title.
 */
fun DomainVideoItem.fromVideoItem(): Video {
    return Video(id,
            refId,
            ContentType.fromLabel(type),
            playerScreenUrl,
            livePlayerScreenUrl,
            name,
            seriesName,
            isLive,
            isRestrictedContent,
            isUserAuthEntitled)
}
