/*
 * Carries the details of a started playback, filled through one of two constructors. One is for
 * on-demand play, with ad handler, start position, URL and collection title. The other is for a
 * following live program, with asset info and id. Every field stays mutable after construction.
 */
package com.privoza.delta.videoplayer.model.event

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.AdHandler
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class PlaybackStartedEventData {
    var playerScreenVideoItem: PlayerScreenVideoItem? = null //contentType vod, live return video item params
    var vodAdHandler: AdHandler? = null   //contentType vod return adHandler params
    var vodStartPositionInMilliSec: Long = 0
    var playUrl: String? = null
    var playbackTypeWithData: PlaybackTypeWithData? = null
    var collectionTitle: String? = null  //contentType vod return collectionTitle params

    var liveAssetInfo: VideoItem? = null  //contentType live return asset info
    /**
     * True only when built by the live constructor, unless it is changed later.
     */
    var isLiveSubsequentProgram: Boolean = false
    var assetId: String? = null
    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    var isFullScreen: Boolean? = null

    constructor(
        vodVideoItem: PlayerScreenVideoItem?,
        vodAdHandler: AdHandler?,
        vodStartPositionInMilliSec: Long,
        playUrl: String?,
        playbackTypeWithData: PlaybackTypeWithData?,
        collectionTitle: String?
    ) {
        this.playerScreenVideoItem = vodVideoItem
        this.vodAdHandler = vodAdHandler
        this.vodStartPositionInMilliSec = vodStartPositionInMilliSec
        this.playUrl = playUrl
        this.playbackTypeWithData = playbackTypeWithData
        this.collectionTitle = collectionTitle
    }

    /**
     * Marks the event as a subsequent live program. The on-demand fields keep their defaults of
     * null and zero.
     */
    constructor(
        playerScreenVideoItem: PlayerScreenVideoItem?,
        liveVideoItem: VideoItem?,
        playbackTypeWithData: PlaybackTypeWithData?,
        assetId: String
    ) {
        this.playerScreenVideoItem = playerScreenVideoItem
        this.liveAssetInfo = liveVideoItem
        this.playbackTypeWithData = playbackTypeWithData
        this.isLiveSubsequentProgram = true
        this.assetId = assetId
        this.collectionTitle = null
    }
}
