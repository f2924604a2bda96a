/*
 * Builds the full param set for a video by chaining providers onto one Single. The stream starts
 * from the given set plus the TrueX param. Each provider's params are then fetched in turn and
 * merged in, ending with the ads provider, which also takes the video.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.common.extension.logStep
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.KnownQueryParams
import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

/**
 * Provides the query parameters that are generic to all video types
 */
@Suppress("unused")
class BaseGenericVideoQueryParamProvider(
    private val ads: QueryParamProviderWithVideo,
    private val extras: QueryParamProvider,
    private val cast: QueryParamProvider,
    private val analytics: QueryParamProvider,
    private val uuiAndAdId: QueryParamProvider,
    private val authStatus: QueryParamProvider,
    private val bandwidthMeter: QueryParamProvider
) : BaseQueryParamProviderWithVideo() {
    private val appTrueXParam = KnownQueryParams.APP_TRUEX_PARAM

    /**
     * Each stage waits for the one before it, so providers run one after another in this order. An
     * error from any provider fails the whole chain.
     */
    override fun createStream(paramStream: Single<Set<QueryParam>>, video: VideoItem): Single<Set<QueryParam>> = paramStream
            .logStep("create initial params")
            .map { existingParams ->
                existingParams + appTrueXParam
            }
            .addFromProvider(uuiAndAdId)
            .addFromProvider(cast)
            .addFromProvider(analytics)
            .addFromProvider(authStatus)
            .addFromProvider(bandwidthMeter)
            .addFromProvider(extras)
            .addFromProvider(ads, video)

    /**
     * Passes the video through, so only the ads provider receives it.
     */
    private fun Single<Set<QueryParam>>.addFromProvider(
        source: QueryParamProviderWithVideo,
        video: VideoItem
    ): Single<Set<QueryParam>> = flatMap { params ->
        source.getQueryParams(video).map { params.plus(it) }
    }

    /**
     * Merging with plus drops any param equal to one already gathered.
     */
    private fun Single<Set<QueryParam>>.addFromProvider(
        source: QueryParamProvider
    ): Single<Set<QueryParam>> = flatMap { params ->
        source.getQueryParams().map { params.plus(it) }
    }
}
