/*
 * Implements QueryParamProvider purely by delegation to a SimpleQueryParamProvider whose base
 * provider is built from the cast connection provider and the ad debug repository.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.preplay.repository.AdDebugRepository

public class VideoExtraQueryParamProvider(
    castStatus: AsyncCastConnectionProvider,
    adDebug: AdDebugRepository
) : QueryParamProvider by SimpleQueryParamProvider(BaseVideoExtraQueryParamProvider(castStatus, adDebug))
