/*
 * Builds the playback start-up stream for one playback type. Player data items from the URL
 * repository get a fetched preplay response, then are checked field by field and mapped to a
 * Success or an Error result. A Loading result is emitted first. Upstream work is subscribed on
 * the io scheduler, and results are delivered on the ui scheduler. Factory puts the network
 * repositories and app schedulers into a new loader.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context

import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.model.PlayerDataStream
import com.privoza.delta.videoplayer.playback.preplay.repository.NetworkPreplayResponseRepositoryDelegate
import com.privoza.delta.videoplayer.playback.preplay.repository.PreplayResponseRepository
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Flowable

class PlaybackInitDataLoader(
    private val preplayResponseRepository: PreplayResponseRepository,
    private val schedulers: SchedulerProvider,
    private val preplayUrlRepository: PreplayUrlRepository
) {
    /**
     * Operator order matters. startWith sits after the mapping, so Loading is the first item even
     * before the URL stream emits. subscribeOn moves subscription and upstream work to io, and
     * observeOn delivers every result, Loading included, on ui.
     */
    fun fetchPlaybackInitResult(playbackType: PlaybackTypeWithData): Flowable<PlaybackInitResult> =
        preplayUrlRepository.getPlayerUrlStream(playbackType)
            .withPreplayResponse()
            .toPlaybackInitData()
            .startWith(PlaybackInitResult.Loading(playbackType))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    private fun getPlaybackError(playbackType: PlaybackTypeWithData, field: String, value: Any): PlaybackInitResult.Error =
        PlaybackInitResult.Error(playbackType, IllegalStateException("No $field has been set for $value"))

    /**
     * Fields are checked in a fixed order, and the first null one names the Error. For example,
     * with bookmark and playerConfig both null, the message says no bookmark. videoItem is passed
     * through unchecked.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>.toPlaybackInitData(): Flowable<PlaybackInitResult> =
        this.map {
            when {
                it.bookmark == null -> getPlaybackError(it.playbackType, "bookmark", it)
                it.resumeAllowed == null -> getPlaybackError(it.playbackType, "resumeAllowed", it)
                it.playerConfig == null -> getPlaybackError(it.playbackType, "playerConfig", it)
                it.preplayUrl == null -> getPlaybackError(it.playbackType, "preplayUrl", it)
                it.blackout == null -> getPlaybackError(it.playbackType, "blackout", it)
                it.preplayResponse == null -> getPlaybackError(it.playbackType, "preplayResponse", it)
                else -> {
                    val playbackInitData = PlaybackInitData(
                        it.playbackType,
                        it.videoItem,
                        it.bookmark,
                        it.resumeAllowed,
                        it.playerConfig,
                        it.preplayUrl,
                        it.blackout,
                        it.preplayResponse
                    )
                    PlaybackInitResult.Success(playbackInitData)
                }
            }
        }

    /**
     * Each upstream item starts its own preplay request and emits a copy carrying the response.
     * flatMapSingle can run several requests at once, so results may arrive out of upstream order.
     * A failed request ends the whole stream with an error rather than an Error result.
     */
    private fun Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream>.withPreplayResponse(): Flowable<PlayerDataStream.VideoItemRequiredPlayerDataStream> =
        flatMapSingle { item ->
            preplayResponseRepository.getPreplay(item.preplayUrl)
                .map { item.copy(preplayResponse = it) }
        }

    /**
     * Any two loaders compare equal whatever their dependencies, and hashCode comes from the class
     * alone to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class Factory {
        fun newInstance(context: Context): PlaybackInitDataLoader {
            val schedulerProvider = AppSchedulerProvider

            val playbackRepository by NetworkPreplayResponseRepositoryDelegate(context.applicationContext)
            val preplayUrlRepository = NetworkPreplayUrlRepositoryProvider.init(context).repo

            return PlaybackInitDataLoader(
                playbackRepository,
                schedulerProvider,
                preplayUrlRepository
            )
        }
    }
}
