/*
 * Exposes QueryParamProvider by delegating every call to a SimpleQueryParamProvider wrapping a
 * BaseBandWidthMeterParamProvider. That provider receives the cast connection, the bitrate
 * estimate repository and the video player config repository.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.preplay.repository.BitrateEstimateRepository

class BandWidthMeterParamProvider(
        castConnection: AsyncCastConnectionProvider,
        bitrateEstimateRepository: BitrateEstimateRepository,
        playerConfig: ConfigItemRepository<VideoPlayerConfig>
) : QueryParamProvider by SimpleQueryParamProvider(BaseBandWidthMeterParamProvider(castConnection, bitrateEstimateRepository, playerConfig))
