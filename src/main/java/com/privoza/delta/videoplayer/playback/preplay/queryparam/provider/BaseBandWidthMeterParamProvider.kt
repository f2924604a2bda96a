/*
 * Adds one bitrate query param to the incoming set, but only when no cast session is connected.
 * The cast status picks the branch. On the local branch, the stored bitrate estimate is given to
 * the player config's initialBitrate, which supplies the param's name and value.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.preplay.repository.BitrateEstimateRepository
import io.reactivex.Single

@Suppress("unused")
class BaseBandWidthMeterParamProvider(
    private val castConnection: AsyncCastConnectionProvider,
    private val bitrateEstimateRepository: BitrateEstimateRepository,
    private val playerConfig: ConfigItemRepository<VideoPlayerConfig>
) : BaseQueryParamProvider() {

    /**
     * The result keeps every incoming param and adds at most one.
     */
    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            castConnection.isCastConnected().flatMap { castEnabled ->
                if (castEnabled) {
                    // We are casting. Do not add rays bitrate param
                    Single.just(params)
                } else {
                    // The estimate is read when this branch runs, before the config Single is
                    // subscribed.
                    val estimateBitrate = bitrateEstimateRepository.bitrateEstimate
                    // If initialBitrate is null or no pair comes back, the set passes on
                    // unchanged.
                    playerConfig.getConfiguration()
                            .map { config ->
                                config.initialBitrate?.getRaysQueryParamPairForBitrate(estimateBitrate)?.let { paramPair ->
                                    params + QueryParam.WithValue(paramPair.first, paramPair.second)
                                } ?: params
                            }
                }
            }
        }
    }
}
