/*
 * Adapts a player to IMA's VideoStreamPlayer interface. Content progress is read from foxPlayer.
 * loadUrl hands the stream url to the loadedUrl callback. User text is sent to every registered
 * callback. The caller supplies the callback list, so addCallback and removeCallback change that
 * shared list. Seek, pause, resume and the ad break and ad period events do nothing here.
 */
package com.valroto.android.video.player.api.ima

import com.valroto.android.video.player.api.ima.loaders.ImaMediaVideoPlayer
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.type.IFoxPlayer
import java.util.HashMap
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

class FoxImaVideoStreamPlayer(
    private val playerCallbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback>
) : ImaMediaVideoPlayer {

    override var foxPlayer: IFoxPlayer? = null
    override var loadedUrl: ImaStreamIdLoader.ImaStreamUrlCallback? = null

    override fun getVolume(): Int {
        // Volume is always reported as 100.
        return 100
    }

    override fun onAdBreakEnded() {}
    override fun onAdBreakStarted() {}

    override fun onAdPeriodEnded() {}
    override fun onAdPeriodStarted() {}

    override fun loadUrl(url: String, subtitles: MutableList<HashMap<String, String>>) {
        // Subtitles are ignored, and the url is dropped while loadedUrl is null.
        loadedUrl?.onSuccess(url)
    }

    /**
     * Without a foxPlayer, both position and duration are reported as 0.
     */
    override fun getContentProgress(): VideoProgressUpdate =
        VideoProgressUpdate(foxPlayer?.getCurrentPosition() ?: 0L, foxPlayer?.getCurrentDuration() ?: 0L)

    override fun seek(time: Long) {}

    override fun pause() {}

    override fun resume() {}

    override fun onUserTextReceived(userText: String) {
        playerCallbacks.forEach {
            it.onUserTextReceived(userText)
        }
    }

    override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) { playerCallbacks.add(videoStreamPlayerCallback) }
    override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) { playerCallbacks.remove(videoStreamPlayerCallback) }
}
