/*
 * Passes each error entry on to every ErrorMetricsEvent in the injected set.
 */
package app.errormetrics

class CompositeErrorMetricsReporter(
    private val reporters: @JvmSuppressWildcards Set<ErrorMetricsEvent>
) : ErrorMetricsEvent {
    override fun report(errorMetricsData: ErrorMetricsEntry) {
        reporters.forEach { it.report(errorMetricsData) }
    }
}
