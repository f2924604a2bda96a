/*
 * Routes asset loading by the kind of playback. Watch-download and resume-download playbacks go to
 * the offline loader, and every other playback goes to the online loader; all arguments pass
 * through.
 */
package com.privoza.delta.videoplayer.mpf

import app.playback.Playback2
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import io.reactivex.Single

class OnlineOfflineAdapterSelector(
    private val onlineAdapter: AssetLoader, private val offlineAdapter: AssetLoader
) : AssetLoader {

    /**
     * Both branches return the chosen loader's Single directly, so its errors and timing come from
     * that loader alone.
     */
    override fun loadAsset(
        playback: Playback2,
        continuous: Boolean,
        localClip: Boolean,
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit
    ): Single<DefaultPlayerFragmentParameters> {

        // Downloaded playbacks are served by the offline adapter
        return when (playback) {
            is Playback2.OnDemandPlayback.OnDemandWatchDownload, is Playback2.OnDemandPlayback.OnDemandResumeDownload ->
                offlineAdapter.loadAsset(playback, continuous, localClip, configure)
            else ->
                onlineAdapter.loadAsset(playback, continuous, localClip, configure)
        }
    }
}
