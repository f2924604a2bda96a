/*
 * Binds ErrorMetricsFacade as the single ErrorMetricsEvent and contributes TelemetryErrorReporter
 * to Set<ErrorMetricsEvent>; the two are distinct keys despite sharing an interface.
 */
package com.privoza.delta.analytics.inject

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsFacade
import com.privoza.delta.analytics.metrics.error.TelemetryErrorReporter

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoSet

@Module
abstract class ErrorMetricsModule {
    @Binds
    @Reusable
    internal abstract fun bindFacade(facade: ErrorMetricsFacade): ErrorMetricsEvent

    /**
     * Adds TelemetryErrorReporter to Set<ErrorMetricsEvent>, not to the facade binding above.
     */
    @Binds
    @Reusable
    @IntoSet
    internal abstract fun bindNewRelicErrorReporter(errorReporter: TelemetryErrorReporter): ErrorMetricsEvent
}
