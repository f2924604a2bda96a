package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

/**
 * Marker interface for analytics providers.
 */
interface AnalyticsProvider {
}
