/*
 * Appends the Chromecast configuration's extraParams as one raw query string, but only while the
 * cast status reports a connected session. When not connected, it adds nothing.
 */
package playback.params

import cast.CastStatusProvider
import com.privoza.delta.configuration.models.Chromecast
import config.mapping.ConfigProperty
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

class CastStatusParamStream(
    private val castStatus: CastStatusProvider,
    private val castConfig: ConfigProperty<Chromecast>
) : BaseParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            castStatus.getStatus()
                .flatMap { castConnected ->
                    if (castConnected) {
                        // The Chromecast configuration is read only in the connected branch, so a
                        // disconnected device never queries it.
                        castConfig.getSingle().map { chromecast ->
                            val extraParams = chromecast.extraParams
                            // Both a null and an empty extraParams leave the set unchanged.
                            if (!extraParams.isNullOrEmpty()) {
                                params + QueryParam.RawQueryAppend(extraParams)
                            } else params
                        }
                    } else paramStream
                }
        }
    }

}
