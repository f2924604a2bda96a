/*
 * Contract for playback start-up: callers request a video with startOnlineVideoRequest and read
 * the outcomes from playbackResultFlowable.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Flowable

/**
 * A repository for managing playback initialization.
 */
interface PlaybackInitDataRepository {
    val playbackResultFlowable: Flowable<PlaybackInitResult>
    fun startOnlineVideoRequest(playbackType: PlaybackTypeWithData)
}
