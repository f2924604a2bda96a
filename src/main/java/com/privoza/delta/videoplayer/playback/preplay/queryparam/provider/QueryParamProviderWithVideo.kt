/*
 * Declares the contract for asynchronously producing a query parameter set for a given video item.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

import io.reactivex.Single

public interface QueryParamProviderWithVideo {

    public fun getQueryParams(video: VideoItem): Single<QueryParamSet>
}
