/*
 * Adds an initial-bitrate query parameter derived from the current bitrate estimate, except during
 * a cast session. The cast status is checked first. Only when not casting is the estimate read and
 * mapped through the player config's initialBitrate rules into a name/value pair.
 */
package playback.params

import app.playback.preplay.BitrateEstimateRepository
import config.mapping.ConfigProperty
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam
import cast.CastStatusProvider

class BitrateParamStream(
    private val castConnection: CastStatusProvider,
    private val bitrateEstimateRepository: BitrateEstimateRepository,
    private val playerConfig: ConfigProperty
) : BaseParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            castConnection.getCastConnected().flatMap { castConnected ->
                if (castConnected) return@flatMap Single.just(params)
                val bitrate = bitrateEstimateRepository.getBitrateEstimate()
                playerConfig.getVideoPlayerConfig().map { videoPlayerConfig ->
                    val bitrateConfig = videoPlayerConfig.initialBitrate
                    // A missing initialBitrate config, or a null pair from it, leaves the set as
                    // is. Otherwise the pair's first element is the key and its second is the
                    // value.
                    val queryPair = bitrateConfig?.getRaysQueryParamPairForBitrate(bitrate)
                    if (queryPair != null) {
                        params + QueryParam.WithValue(queryPair.first, queryPair.second)
                    } else {
                        params
                    }
                }
            }
        }
    }
}
