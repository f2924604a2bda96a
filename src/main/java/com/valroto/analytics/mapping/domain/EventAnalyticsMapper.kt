package com.valroto.analytics.mapping.domain

import analytics.core.TrackEventRequest

/**
 * A (events tracker) mapper used for mapping internal classes to analytics internal classes.
 * Implemented by [EventsTrackerImpl]
 */
interface EventAnalyticsMapper: AnalyticsMapper<TrackEventRequest>
