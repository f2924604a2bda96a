/*
 * Supplies player-screen video data. Video and up-next lookups go to VideoDataRepository, and
 * player settings come from the configuration repository. getVideoItem also records each item it
 * emits as the current video item.
 */
package app.content2

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import app.playback.Playback2
import config.ConfigRepository
import io.reactivex.Observable
import io.reactivex.Single
import playerscreen.VideoDataRepository

class VideoPlaybackRepository(
        private val dcgConfigRepository: ConfigRepository,
        private val dataManager: DataManager,
        private val videoDataRepository: VideoDataRepository) : VideoRepository {

    private var currentVideoItem: VideoItem? = null

    private fun setCurrentVideoItem(videoItem: VideoItem) {
        currentVideoItem = videoItem
    }

    override fun getUpNextVideoItem(
            upNextUrl: String,
            playbackType: Playback2): Single<UpNextVideoItem?> {
        return videoDataRepository.getUpNextVideoItem(upNextUrl, playbackType)
    }

    override fun getVideoItem(playbackType: Playback2): Single<PlayerScreenVideoItem?> {
        return videoDataRepository.getVideoItem(playbackType)
                .map {
                    setCurrentVideoItem(it)
                    it
                }
    }

    override fun getVideoPlayerConfig(): Observable<VideoPlayerConfig?> {
        // Turns the one-shot config Single into an Observable that emits only the
        // videoPlayerConfiguration field.
        return dcgConfigRepository.getConfigSingle()
                .toObservable()
                .map { it.videoPlayerConfiguration }
    }

}
