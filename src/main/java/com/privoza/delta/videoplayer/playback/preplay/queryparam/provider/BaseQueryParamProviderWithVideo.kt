package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParam

import io.reactivex.Single

/**
 * Subclasses build their params on top of paramStream, which starts from an empty set, and may use
 * the video to decide which params to add.
 */
abstract class BaseQueryParamProviderWithVideo {
    internal abstract fun createStream(
        paramStream: Single<Set<QueryParam>>,
        video: VideoItem
    ): Single<Set<QueryParam>>

    //always start a new stream with an empty set of params
    internal val paramStream: Single<Set<QueryParam>> = Single.fromCallable { setOf<QueryParam>() }
}
