/*
 * Exposes the cast provider as a QueryParamProvider by delegating to SimpleQueryParamProvider
 * around BaseConfigCastQueryParamProvider, which receives both the cast connection status and the
 * Chromecast config.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider

class ConfigCastQueryParamProvider(
    castStatus: AsyncCastConnectionProvider,
    castConfig: ConfigItemRepository<Chromecast>
) : QueryParamProvider by SimpleQueryParamProvider(
    BaseConfigCastQueryParamProvider(
        castStatus,
        castConfig
    )
)
