/*
 * Combines seven providers into one video-aware provider: only the ads provider takes the video,
 * while the other six are plain providers, and all of them are merged by
 * BaseGenericVideoQueryParamProvider behind SimpleQueryParamProviderWithVideo.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

class GenericVideoQueryParamProvider(
    ads: QueryParamProviderWithVideo,
    extras: QueryParamProvider,
    cast: QueryParamProvider,
    analytics: QueryParamProvider,
    uuiAndAdId: QueryParamProvider,
    authStatus: QueryParamProvider,
    bandwidthMeter: QueryParamProvider
) : QueryParamProviderWithVideo by SimpleQueryParamProviderWithVideo(
    BaseGenericVideoQueryParamProvider(
        ads,
        extras,
        cast,
        analytics,
        uuiAndAdId,
        authStatus,
        bandwidthMeter
    )
)
