/*
 * Exposes a single read-only first-launch flag for analytics persistence.
 */
package com.privoza.delta.analytics.data.persistence

interface AnalyticsCache {
    val isFirstLaunch: Boolean
}
