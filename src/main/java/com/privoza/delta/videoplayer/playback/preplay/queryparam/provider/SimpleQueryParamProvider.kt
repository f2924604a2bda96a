/*
 * Adapts a base provider into a QueryParamProvider by passing the base's own paramStream into its
 * createStream and wrapping the single emitted result in a QueryParamSet.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import androidx.annotation.CallSuper

import com.privoza.delta.videoplayer.playback.model.QueryParamSet

import io.reactivex.Single

public class SimpleQueryParamProvider(
    private val baseProvider: BaseQueryParamProvider
) : QueryParamProvider {

    @CallSuper
    override fun getQueryParams(): Single<QueryParamSet> {
        return baseProvider
                .createStream(baseProvider.paramStream)
                .map { params -> QueryParamSet(params) }
    }
}
