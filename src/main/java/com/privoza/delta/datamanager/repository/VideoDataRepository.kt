package com.privoza.delta.datamanager.repository

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

/**
 * Interface of a repository which handles video-related logic.
 */
interface VideoDataRepository {

    /**
     * Get [PlayerScreenVideoItem] from url
     * Return [PlayerScreenVideoItem] if http request 200 and response body is not null
     * otherwise: return error
     */
    fun getPlayerScreenUrl(url: String?): Single<PlayerScreenVideoItem>

    /**
     * Get [PlayerScreenVideoItem] from [PlaybackTypeWithData]
     * Return [PlayerScreenVideoItem] if http request 200 and response body is not null
     * otherwise: return error
     */
    fun getPlayerScreenUrl(playbackType: PlaybackTypeWithData?): Single<PlayerScreenVideoItem>

    /**
     * Get [UpNextPanel]
     *
     * @param url - upNext panel url.
     */
    fun getUpNext(url: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel>
}
