/*
 * Turns a hero item selection on the showcase into a ShowcaseMetricsData record and hands it to a
 * ShowcaseMetricsFacade that the handler creates itself. onHeroItemSelected maps the boolean
 * player states to fixed text labels and rewrites one item type value before building the record,
 * and the handler keeps no state between calls.
 */
package com.privoza.delta.home.showcase.eventhandler

import com.privoza.delta.analytics.model.ShowcaseMetricsData
import com.privoza.delta.analytics.reporter.showcase.ShowcaseMetricsFacade

/**
 * Labels reported in itemCc and itemVolume; the volume label is the opposite of the mute flag, so
 * a muted player reports VOLUME_OFF.
 */
private const val CC_ON = "cc on"
private const val CC_OFF = "cc off"
private const val VOLUME_ON = "volume on"
private const val VOLUME_OFF = "volume off"

class ShowcaseEventHandler {

    private val eventHandler: ShowcaseMetricsFacade = ShowcaseMetricsFacade()

    /**
     * Record the user's "onHeroItemSelect" action
     *
     * If [itemType] is "no item type", "showcase" is reported as the item type instead.
     */
    fun onHeroItemSelected(
        itemType: String?,
        itemState: String?,
        vertPosition: Int,
        horizPosition: Int,
        itemTitle: String?,
        itemSubtitle: String?,
        areClosedCaptionsOn: Boolean = false,
        collectionTitle: String?,
        playlistLength: Int,
        collectionCount: Int,
        actionType: String?,
        webUrl: String? = null,
        isPlayerMuted: Boolean = true,
        videoUid: String?,
        collectionId: String?,
        pageRecsSourceId: String?,
        pageRecsConfigurationId: String?,
        pageRecsResultSetId: String?,
        pageRecsCollection: Boolean
    ) {

        // The match is exact and case-sensitive, so "No Item Type" passes through unchanged, and a
        // null itemType stays null because the nullable equals only matches another null.
        val pageItemType = if (itemType.equals("no item type", false)) {
            "showcase"
        } else {
            itemType
        }

        // containerTitle here takes itemTitle, while the collectionTitle argument goes to
        // collectionTitle.
        val eventData = ShowcaseMetricsData(
            itemType = pageItemType,
            itemState = itemState,
            containerTitle = itemTitle,
            vertPosition = vertPosition,
            horizPosition = horizPosition,
            itemTitle = itemTitle,
            itemSubtitle = itemSubtitle,
            itemCc = if (areClosedCaptionsOn) CC_ON else CC_OFF,
            itemVolume = if (isPlayerMuted) VOLUME_OFF else VOLUME_ON,
            collectionTitle = collectionTitle,
            playlistLength = playlistLength,
            collectionCount = collectionCount,
            actionType = actionType,
            webUrl = webUrl,
            videoUid = videoUid,
            collectionId = collectionId,
            pageRecsSourceId = pageRecsSourceId,
            pageRecsConfigurationId = pageRecsConfigurationId,
            pageRecsResultSetId = pageRecsResultSetId,
            pageRecsCollection = pageRecsCollection
        )

        // With the defaults areClosedCaptionsOn = false and isPlayerMuted = true, the record
        // carries "cc off" and "volume off".
        eventHandler.trackHeroItemSelectAction(eventData)
    }
}
