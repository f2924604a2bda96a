/*
 * Drains records queued in LazyTelemetryLogger, forwarding each to the telemetry provider as a
 * handled exception. The provider is taken from its Dagger Lazy only when data is present.
 */
package com.privoza.delta.telemetry

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.telemetry.LazyTelemetryLogger
import dagger.Lazy
import javax.inject.Inject

class LazyTelemetryLogKicker @Inject constructor(
    private val lazyTelemetryProvider: Lazy<TelemetryProvider>
) {
    operator fun invoke() {

        if (LazyTelemetryLogger.isDataAvailable()) {
            var data = LazyTelemetryLogger.readFirst()
            // The loop ends only when readFirst returns null, so it relies on readFirst eventually
            // running out of records.
            while (data != null) {
                lazyTelemetryProvider.get().recordHandledException(
                    exception = data.exception,
                    siteLocation = data.siteLocation,
                    errorMessage = data.errorMessage,
                    attributes = data.attributes
                )
                data = LazyTelemetryLogger.readFirst()
            }
        }
    }
}
