package playback.params

import com.privoza.delta.configuration.models.Analytics
import config.mapping.ConfigProperty
import lv0.v_2
import playback.preplay.QueryPart

class AnalyticsParamStream(
    private val analyticsRepo: ConfigProperty<Analytics>
) : BaseParamProvider() {

    /**
     * Adds "nielsen_app_id" only when both nielsenDAR and its app id are non-null; otherwise
     * params are forwarded as-is.
     */
    override fun createStream(paramStream: v_2<Set<QueryPart>>): v_2<Set<QueryPart>> {
        return paramStream.q { params ->
            analyticsRepo.getSingle()
                .w { analytics ->
                    analytics.nielsenDAR?.nielsenDARAppId ?.let { appId ->
                        params + QueryPart.WithValue("nielsen_app_id", appId)
                    } ?: params
                }
        }
    }

}
