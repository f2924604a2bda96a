/*
 * Keeps an AnalyticsSink in a private field and declares nothing else.
 */
package analytics.reporting

import app.analytics11.AnalyticsSink

internal class AdobeReporter(
    private val adobeHelper: AnalyticsSink,
)
