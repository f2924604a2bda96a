package com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces

/**
 * Marker interface for Adobe Heartbeat states.
 */
interface ApState {
}
