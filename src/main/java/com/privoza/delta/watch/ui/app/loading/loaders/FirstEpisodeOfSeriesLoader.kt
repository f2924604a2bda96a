/*
 * Resolves a show code to that show's oldest episode and hands it back either as a playback
 * descriptor or as the episode's VideoItem. Both methods follow the same path: narrow the
 * strategy, read its showCode, wait for the NetworkManager Single, fetch the show by id, then take
 * oldestEpisode. A strategy of another type or a null showCode gives an IllegalArgumentException
 * Single, and a show without an oldest episode fails the stream with IllegalStateException.
 */
package com.privoza.delta.watch.ui.app.loading.loaders

import com.privoza.delta.common.util.tryCast
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.loading.LoadFirstEpisodeOfSeries
import com.privoza.delta.watch.ui.app.loading.VideoLoadingStrategy
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

import javax.inject.Inject

/**
 * An implementation of [VideoLoader] that loads a [VideoItem] representing the first
 * episode of a show's series.
 */
class FirstEpisodeOfSeriesLoader @Inject constructor(
        private val networkManager: Single<NetworkManager>
) : VideoLoader {
    override fun loadPlaybackTypeWithData(strategy: VideoLoadingStrategy): Single<PlaybackTypeWithData> {
        // A failed cast and a null showCode both leave the chain null, so either case reaches the
        // same Single.error below. The exception thrown inside map reaches subscribers as an
        // onError signal rather than escaping this call.
        return strategy.tryCast<LoadFirstEpisodeOfSeries>()
                ?.let { strategy ->
                    strategy.showCode?.let { showCode ->
                        networkManager
                                .flatMap { networkManager ->
                                    networkManager.getShowById(showCode)
                                }
                                .map { showItem ->
                                    showItem.oldestEpisode
                                            ?.let {
                                                // The episode's URL, audio-only flag, network, id
                                                // and freewheel site section fill the descriptor in
                                                // constructor order, and the two middle arguments
                                                // are always passed as null.
                                                PlaybackTypeWithData.OnDemand.OnDemandWatch(
                                                        it.playerScreenUrl,
                                                        it.isAudioOnly,
                                                        it.network,
                                                        null,
                                                        null,
                                                        it.id,
                                                        it.freewheelSiteSection
                                                )
                                            }
                                            ?: throw IllegalStateException("show $showCode has no oldest episode")
                                }
                    }
                }
                ?: Single.error(IllegalArgumentException("expected a LoadFirstEpisodeOfSeries"))
    }

    /**
     * The lookup and failure cases match loadPlaybackTypeWithData, but the episode item itself is
     * emitted with no conversion.
     */
    override fun loadVideo(strategy: VideoLoadingStrategy): Single<VideoItem> {
        return strategy.tryCast<LoadFirstEpisodeOfSeries>()
                ?.let { strategy ->
                    strategy.showCode?.let { showCode ->
                        networkManager
                                .flatMap { networkManager ->
                                    networkManager.getShowById(showCode)
                                }
                                .map { showItem ->
                                    showItem.oldestEpisode
                                            ?: throw IllegalStateException("show $showCode has no oldest episode")
                                }
                    }
                }
                ?: Single.error(IllegalArgumentException("expected a LoadFirstEpisodeOfSeries"))
    }
}
