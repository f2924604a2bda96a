/*
 * Supplies query params that HomeAnalytics builds from cast status, a bitrate estimate repository
 * and player config, behind the ParamStreamSource interface.
 */
package playback.params

import app.playback.preplay.DeviceLimitViewModel
import app.rx2.Single
import cast.config.CastStatusProvider
import config.mapping.ConfigProperty
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

class BandwidthMeterSource(
        castConnection: CastStatusProvider,
        bitrateEstimateRepository: DeviceLimitViewModel,
        playerConfig: ConfigProperty)
    : ParamStreamSource {

    /**
     * Built once per instance, so every createStream call reads from the same wrapper and the
     * constructor arguments are not kept as fields.
     */
    private val stream = QueryParamSetSource(

            HomeAnalytics(
                    castConnection,
                    bitrateEstimateRepository,
                    playerConfig))

    override fun createStream(): Single<QueryParamSet> = stream.getParams()
}
