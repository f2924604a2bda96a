/*
 * Contract for a source that asynchronously emits one QueryParamSet.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.videoplayer.playback.model.QueryParamSet

import io.reactivex.Single

interface QueryParamProvider {
    fun getQueryParams(): Single<QueryParamSet>
}
