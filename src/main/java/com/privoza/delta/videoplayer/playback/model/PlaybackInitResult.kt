/*
 * Models the outcome of preparing playback as Loading, Error or Success, each exposing the
 * playback type it concerns through the shared playbackType.
 */
package com.privoza.delta.videoplayer.playback.model

import com.valroto.playbacktypemodels.PlaybackTypeWithData

sealed class PlaybackInitResult(
    open val playbackType: PlaybackTypeWithData?
) {

    data class Loading(
        override val playbackType: PlaybackTypeWithData
    ) : PlaybackInitResult(playbackType)

    /**
     * Only this case allows a null playbackType.
     */
    data class Error(
        override val playbackType: PlaybackTypeWithData?,
        val throwable: Throwable
    ) : PlaybackInitResult(playbackType)

    data class Success(
        val playbackData: PlaybackInitData
    ) : PlaybackInitResult(playbackData.playbackType)
}
