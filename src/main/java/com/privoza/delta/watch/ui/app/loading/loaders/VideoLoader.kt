package com.privoza.delta.watch.ui.app.loading.loaders

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.loading.VideoLoadingStrategy
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

/**
 * An interface for loading a [VideoItem] and or [PlaybackTypeWithData].
 */
interface VideoLoader {

    /**
     * Load [PlaybackTypeWithData] with the provided strategy.
     *
     * @param strategy the strategy to be used to load the video
     * @return a Single [PlaybackTypeWithData]
     */
    fun loadPlaybackTypeWithData(strategy: VideoLoadingStrategy): Single<PlaybackTypeWithData>

    /**
     * Load a [VideoItem] with the provided strategy.
     *
     * @param strategy the strategy to be used to load the video
     * @return a Single [VideoItem]
     */
    fun loadVideo(strategy: VideoLoadingStrategy): Single<VideoItem>
}
