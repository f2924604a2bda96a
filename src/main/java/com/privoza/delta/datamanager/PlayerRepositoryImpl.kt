/*
 * Implements PlayerRepository by delegating: video items by refId come from DataManager,
 * player-screen items and up-next panels come from VideoDataRepository, and player config comes
 * from DcgConfigRepository. The player-screen call also records its latest result in
 * videoItemCache.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class PlayerRepositoryImpl @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val dataManager: DataManager,
    private val videoDataRepository: VideoDataRepository
) : PlayerRepository {

    /**
     * Last video item loaded from the player screen url.
     */
    private var videoItemCache: VideoItem? = null

    /**
     * @return single with VideoItem data
     */
    override fun getVideoItemByRefId(videoRefId: String): Single<VideoItem> = dataManager.getVideoItemByRefId(videoRefId)

    /**
     * @return single with VideoItem data from videoPlayerScreenUrl
     */
    override fun getVideoItemFromPlayerScreenUrl(playbackType: PlaybackTypeWithData): Single<PlayerScreenVideoItem> {
        // The cache is written inside map, so it changes only when a subscriber runs the Single
        // and the request succeeds; an error leaves the old value in place.
        return videoDataRepository.getPlayerScreenUrl(playbackType).map {
            videoItemCache = it
            it
        }
    }

    /**
     * Passes both arguments through unchanged, and nothing is cached.
     */
    override fun getUpNext(upNextUrl: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel> {
        return videoDataRepository.getUpNext(upNextUrl, playbackType)
    }

    override fun getVideoPlayerConfig(): Observable<VideoPlayerConfig> {
        // Each emitted config is reduced to its video player section.
        return dcgConfigRepository.config.toObservable().map { it.videoPlayerConfiguration }
    }
}
