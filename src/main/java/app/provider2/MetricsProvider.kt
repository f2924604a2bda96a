/*
 * Builds a Metrics instance from the global feature flags through a static factory.
 */
package app.provider2

import app.features.FeatureFlags
import app.inject2.Metrics

abstract class MetricsProvider {
    companion object {
        @JvmStatic
        fun createMetrics() = Metrics(
            flags = FeatureFlags.flags
        )
    }
}
