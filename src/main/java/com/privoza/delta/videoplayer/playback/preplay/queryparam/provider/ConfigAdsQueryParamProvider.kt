/*
 * Exposes the ads provider as QueryParamProviderWithVideo by delegating to a
 * SimpleQueryParamProviderWithVideo around BaseConfigAdsQueryParamProvider, built from ads config
 * and the optional site-section debug string.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.repository.ConfigItemRepository

class ConfigAdsQueryParamProvider internal constructor(
    adsConfig: ConfigItemRepository<Ads>,
    siteSectionDebug: String?
) : QueryParamProviderWithVideo by SimpleQueryParamProviderWithVideo(
    BaseConfigAdsQueryParamProvider(
        adsConfig,
        siteSectionDebug
    )
)
