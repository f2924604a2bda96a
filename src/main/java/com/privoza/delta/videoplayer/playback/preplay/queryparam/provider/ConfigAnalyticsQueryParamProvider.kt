/*
 * Exposes the analytics-config provider as a plain QueryParamProvider by delegating to
 * SimpleQueryParamProvider around BaseConfigAnalyticsQueryParamProvider.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.repository.ConfigItemRepository

class ConfigAnalyticsQueryParamProvider(
    analyticsRepo: ConfigItemRepository<Analytics>
) : QueryParamProvider by SimpleQueryParamProvider(
    BaseConfigAnalyticsQueryParamProvider(analyticsRepo)
)
