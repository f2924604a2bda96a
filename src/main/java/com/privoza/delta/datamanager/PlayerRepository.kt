/*
 * Contract for loading player data as Rx streams: single video items and up-next panels, plus a
 * player config stream that may emit more than once.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Observable
import io.reactivex.Single

interface PlayerRepository {

    fun getVideoItemByRefId(videoRefId: String): Single<VideoItem>

    /**
     * Looks the item up by playback type rather than by refId.
     */
    fun getVideoItemFromPlayerScreenUrl(playbackType: PlaybackTypeWithData): Single<PlayerScreenVideoItem>

    fun getUpNext(upNextUrl: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel>

    fun getVideoPlayerConfig(): Observable<VideoPlayerConfig>
}
