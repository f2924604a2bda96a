/*
 * Appends "nielsen_app_id" when the Analytics configuration carries a Nielsen DAR app id;
 * otherwise the upstream set passes through unchanged.
 */
package playback.params

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.repository.ConfigItemRepository
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

class AnalyticsParamStream(
    private val analyticsRepo: ConfigItemRepository<Analytics>
) : BaseParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        // The analytics lookup is only subscribed after the upstream params have emitted, because
        // it runs inside flatMap.
        return paramStream.flatMap { params ->
            analyticsRepo.getConfiguration()
                .map { analytics ->
                    analytics.nielsenDAR?.nielsenDARAppId ?.let { appId ->
                        params + QueryParam.WithValue("nielsen_app_id", appId)
                    } ?: params
                }
        }
    }

}
