/*
 * Turns a playback request into autoplay settings by loading playback init results, keeping the
 * first success and building the configuration from its play URL.
 */
package com.privoza.delta.home.previews

import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Maybe

class PreviewsPageAutoPlayDelegate(
    private val playbackTypeWithData: PlaybackTypeWithData,
    private val playbackInitDataLoader: PlaybackInitDataLoader
) : AutoPlayDelegate {

    /**
     * Non-success results are skipped; if the stream ends with no success the Maybe completes
     * empty, and an error from the loader is passed on.
     */
    override fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration> = playbackInitDataLoader
        .fetchPlaybackInitResult(playbackTypeWithData)
        .filter { it is PlaybackInitResult.Success }
        .firstElement()
        .cast(PlaybackInitResult.Success::class.java)
        .map { success -> success.playbackData.preplayResponse.preplayResponse.playURL }
        .map { assetUrl -> AutoPlayConfiguration(assetUrl, true, true) }
}
