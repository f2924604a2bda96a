/*
 * Fetches player-screen data through the Network held in a Single, subscribing on the IO scheduler
 * before each call. Video lookups go through getVideoByUrl, whose raw Retrofit responses are
 * converted into items or errors by PlayerScreenErrorMapper.
 */
package playerscreen

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import io.reactivex.Single
import network.Network
import app.playback.Playback2
import com.privoza.delta.common.scheduler.SchedulerProvider

class PlayerScreenRepository(private val networkManager: Single<Network>, private val schedulerProvider: SchedulerProvider) : VideoDataRepository {
    override fun getPlayerVideo(url: String, playbackType: Playback2): Single<UpNextPanel> {
        return networkManager
                .subscribeOn(schedulerProvider.io())
                .flatMap { it.getUpNext(url) }
                .doOnSuccess { upNextPanel ->
                    // null members are dropped from the panel's own list
                    upNextPanel.members?.removeAll { it == null }
                }
    }

    override fun getVideoByPlaybackType(playbackType: Playback2?): Single<PlayerScreenVideoItem> {
        return getVideoByUrl(playbackType?.playbackUrl)
    }

    override fun getVideoByUrl(url: String?): Single<PlayerScreenVideoItem> {
        // Null or empty URLs fail immediately with NullPointerException, without subscribing to
        // the network Single.
        if (url.isNullOrEmpty()) {
            return Single.error(NullPointerException("Player Screen Url should not be null"))
        }
        val responseSingle = networkManager.subscribeOn(schedulerProvider.io())
                .flatMap { it.getVideoFromPSUV2(url) }

        return PlayerScreenErrorMapper.mapErrorResponses(responseSingle)
    }
}
