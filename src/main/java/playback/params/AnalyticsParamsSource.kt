/*
 * Exposes the analytics configuration as a parameter stream through a QueryParamSetSource.
 */
package playback.params

import com.privoza.delta.configuration.models.Analytics
import config.mapping.ConfigProperty

class AnalyticsParamsSource(
    analyticsRepo: ConfigProperty<Analytics>
) : ParamStreamSource {

    private val getQueryParams = QueryParamSetSource(
        AnalyticsParamStream(analyticsRepo)
    )

    /**
     * Every call reuses the one source built at construction.
     */
    override fun createStream() = getQueryParams.getParams()
}
