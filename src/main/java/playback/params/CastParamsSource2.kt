/*
 * Builds a parameter stream from the cast status and the Chromecast configuration, exposed through
 * a QueryParamSetSource.
 */
package playback.params

import cast.CastStatusProvider
import com.privoza.delta.configuration.models.Chromecast
import config.mapping.ConfigProperty

class CastParamsSource2(
    castStatus: CastStatusProvider,
    castConfig: ConfigProperty<Chromecast>
) : ParamStreamSource {

    private val getQueryParams = QueryParamSetSource(
        CastStatusParamStream(castStatus, castConfig)
    )

    /**
     * Each call delegates to the single source created when this object is constructed.
     */
    override fun createStream() = getQueryParams.getParams()
}
