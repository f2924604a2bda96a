/*
 * Contract for turning a playback type into player data items, plus a separate request method and
 * a result stream for preplay URLs.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.videoplayer.playback.model.PlayerDataStream
import com.privoza.delta.videoplayer.playback.model.PreplayUrlResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Flowable

interface PreplayUrlRepository {
    val preplayResult: Flowable<PreplayUrlResult>
    fun getPlayerUrlStream(playbackType: PlaybackTypeWithData): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>
    fun startPreplayUrlRequest(playbackType: PlaybackTypeWithData)
}
