package playerscreen

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import lv0.v_2
import network.Network
import playback.Playback
import app.coroutine.SchedulerProvider

class PlayerScreenRepository(private val networkManager: v_2<Network>, private val schedulerProvider: SchedulerProvider) : VideoDataRepository {
    override fun getPlayerVideo(url: String, playbackType: Playback): v_2<UpNextPanel> {
        return networkManager
                .I(schedulerProvider.ioScheduler())
                .q { it.getUpNext(url) }
                .m { upNextPanel ->
                    // the filtered list is not used; the panel passes through unchanged
                    upNextPanel.members?.filterNotNull()
                }
    }

    /**
     * A null playback type gives a null URL, which getVideoByUrl turns into an error.
     */
    override fun getVideoByPlaybackType(playbackType: Playback?): v_2<PlayerScreenVideoItem> {
        return getVideoByUrl(playbackType?.getPlayerScreenUrl())
    }

    override fun getVideoByUrl(url: String?): v_2<PlayerScreenVideoItem> {
        if (url.isNullOrEmpty()) {
            // A null or empty URL fails the single up front, before any network call is made.
            return v_2.n(NullPointerException("Player Screen Url should not be null"))
        }
        // The network call runs on the IO scheduler; its response is handed to the error mapper,
        // which turns it into an item or an error.
        val responseSingle = networkManager.I(schedulerProvider.ioScheduler())
                .q { it.getVideoFromPSUV2(url) }

        return PlayerScreenErrorMapper.mapErrorResponses(responseSingle)
    }
}
