package com.valroto.analytics.mapping.domain

import app.analytics.model.ScreenTrackRequest

/**
 * A (screen tracker) mapper used for mapping internal classes to analytics internal classes.
 * Implemented by [ScreenMapperImpl]
 */
interface ScreenAnalyticsMapper: AnalyticsMapper<ScreenTrackRequest>
