package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

/**
 * Provides query params based off chromecast configuration.
 *
 * Do NOT do any kind of logic here. Please keep this only for reading values off config that should be params on the video request.
 */

@Suppress("UNUSED")
class BaseConfigCastQueryParamProvider(
    private val castStatus: AsyncCastConnectionProvider,
    private val castConfig: ConfigItemRepository<Chromecast>
) : BaseQueryParamProvider() {

    /**
     * Config extra params apply only while a cast session is connected.
     */
    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            castStatus.isCastConnected().flatMap { castConnected ->
                if (castConnected) {
                    // Null or empty extraParams add nothing. Otherwise the whole string is
                    // appended raw to the query.
                    castConfig.getConfiguration().map { config ->
                        config.extraParams?.takeIf { it.isNotEmpty() }?.let { extraParams ->
                            params + QueryParam.RawQueryAppend(extraParams)
                        } ?: params
                    }
                } else {
                    paramStream
                }
            }
        }
    }
}
