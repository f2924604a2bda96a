/*
 * Builds the guide's Listing rows from grid items and converts network VideoItems into
 * EpgGridVideoItems. Both Listing builders read the mutable panel field, so the caller must set it
 * to the channel being laid out before adapting that channel's items. Slots with no program get a
 * placeholder Listing whose id comes from the panel's call sign and the slot's start time.
 */
package com.privoza.delta.modeladaptation.epg.adapter

import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.modeladaptation.epg.model.Listing
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import app.epg.grid.EpgGridVideoItem
import java.util.Date

/**
 * Filled with the call sign and a Date, which %s renders through Date.toString(); a null call sign
 * leaves the middle empty, as in "empty__<date>".
 */
private const val FORMAT_EMPTY_LISTING = "empty_%s_%s"

class EpgGridVideoItemAdapter {

    /**
     * Channel context shared by every Listing builder here; until it is replaced, listings get the
     * empty panel's id and stale flag.
     */
    var panel: ScreenPanel = ScreenPanel.empty()

    /**
     * Two empty slots on the same channel with the same start time get the same id.
     */
    private fun getEmptyListingId(callSign: String?, startTime: Date): String {
        return String.format(FORMAT_EMPTY_LISTING, callSign ?: "", startTime)
    }

    fun adapt(
        item: EpgGridVideoItem,
        itemSpan: Int
    ): Listing {
        return Listing(
            uniqueId = item.refId,
            item = item,
            span = itemSpan,
            channelId = panel.id.orEmpty(),
            isStale = panel.isStale
        )
    }

    /**
     * Placeholder for a gap in the row: it has no item, only a span, and the current panel's
     * channel id and stale flag.
     */
    fun adaptAsEmptyListing(
        programStartTime: Date,
        itemSpan: Int
    ): Listing = Listing(
        uniqueId = getEmptyListingId(panel.callSign, programStartTime),
        span = itemSpan,
        channelId = panel.id.orEmpty(),
        isStale = panel.isStale
    )

    /**
     * The entitlement passed into the authorization metadata depends on whether the item is live.
     * The countdown is widened to Long, metadata is stored as its string form, and showCode and
     * assetName default to empty.
     */
    fun adapt(item: VideoItem, isMvpdAuthenticated: Boolean): EpgGridVideoItem {
        val unauthorizedError: Boolean = item.isUnauthorizedError
        val restrictedContent: Boolean = item.isRestrictedContent
        // Live items use the live entitlement flag, and all other items use the general one; both
        // raw flags are still copied below.
        val authEntitled: Boolean = if (item.isLive) item.isUserAuthEntitledLive else item.isUserAuthEntitled
        val accessFlags = VideoItemAuthorizationMetadata(unauthorizedError, restrictedContent, authEntitled)
        return EpgGridVideoItem(
            refId = item.refId,
            seriesName = item.seriesName,
            name = item.name,
            secondaryTitle = item.secondaryTitle,
            badgeText = item.badgeText,
            videoType = item.videoType,
            startDate = item.startDate,
            endDate = item.endDate,
            originalAirDate = item.originalAirDate,
            network = item.network,
            networkLogo = item.networkLogo,
            sportTag = item.sportTag,
            actorsList = item.actorsList,
            description = item.description,
            livePlayerScreenUrl = item.livePlayerScreenUrl,
            playerScreenUrl = item.playerScreenUrl,
            seriesScreenUrl = item.seriesScreenUrl,
            isTimeShiftLiveRestart = item.timeShiftedLiveRestart,
            isUserAuthEntitledLive = item.isUserAuthEntitledLive,
            isUserAuthEntitled = item.isUserAuthEntitled,
            isMvpdAuthenticated = isMvpdAuthenticated,
            countdownTimerInSeconds = item.customVideoFields.countDownTimerInSeconds.toLong(),
            callSign = item.callSign,
            displaySubtext = item.displaySubtext,
            metadata = item.metadata.toString(),
            rating = item.rating,
            audioOnly = item.isAudioOnly,
            videoItemAuthorizationMetadata = accessFlags,
            id = item.id,
            imageUrl = item.rawThumbnail,
            altText = item.getItemAltTexts().getVideoImage(),
            showCode = item.showCode.orEmpty(),
            siteSection = item.freewheelSiteSection,
            assetName = item.trackingData?.properties?.assetName.orEmpty()
        )
    }

}
