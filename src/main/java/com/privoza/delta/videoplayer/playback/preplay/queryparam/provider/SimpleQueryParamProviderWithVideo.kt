/*
 * Adapts a video-aware base provider into a QueryParamProviderWithVideo by feeding the base's
 * paramStream together with the given video into its createStream. The single emitted result is
 * then wrapped in a QueryParamSet for the caller.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import androidx.annotation.CallSuper

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

import io.reactivex.Single

public class SimpleQueryParamProviderWithVideo(
    private val baseProvider: BaseQueryParamProviderWithVideo
) : QueryParamProviderWithVideo {

    @CallSuper
    override fun getQueryParams(video: VideoItem): Single<QueryParamSet> {
        return baseProvider
                .createStream(baseProvider.paramStream, video)
                .map { params -> QueryParamSet(params) }
    }
}
