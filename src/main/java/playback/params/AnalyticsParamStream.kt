package playback.params

import com.privoza.delta.configuration.models.Analytics
import config.mapping.ConfigProperty
import io.reactivex.Single
import playback.preplay.QueryPart

class AnalyticsParamStream(
    private val analyticsRepo: ConfigProperty<Analytics>
) : BaseParamProvider() {

    /**
     * Adds "nielsen_app_id" only when both nielsenDAR and its app id are non-null; otherwise
     * params are forwarded as-is.
     */
    override fun createStream(paramStream: Single<Set<QueryPart>>): Single<Set<QueryPart>> {
        return paramStream.flatMap { params ->
            analyticsRepo.getSingle()
                .map { analytics ->
                    analytics.nielsenDAR?.nielsenDARAppId ?.let { appId ->
                        params + QueryPart.WithValue("nielsen_app_id", appId)
                    } ?: params
                }
        }
    }

}
