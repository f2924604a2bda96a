/*
 * Adds the Nielsen app id from the analytics config as the nielsen_app_id param, which is the same
 * for every video.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

/**
 * Provides the default analytics-related query parameters. These params do not change per video.
 */
@Suppress("unused")
class BaseConfigAnalyticsQueryParamProvider(
    private val analyticsRepo: ConfigItemRepository<Analytics>
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        // The incoming set is kept whole. If nielsenDAR or its app id is null, the set passes on
        // with nothing added. Because the result is a Set, a param equal to one already present is
        // not added twice.
        return paramStream.flatMap { params ->
            analyticsRepo.getConfiguration()
                    .map { configuration ->
                        configuration.nielsenDAR?.nielsenDARAppId?.let { nielsenDarAppId ->
                            params + QueryParam.WithValue("nielsen_app_id", nielsenDarAppId)
                        } ?: params
                    }
        }
    }
}
