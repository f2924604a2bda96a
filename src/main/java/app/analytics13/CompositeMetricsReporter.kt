/*
 * Fans each screen and track call out to every reporter in the set, in iteration order; an empty
 * set does nothing, and a reporter that throws stops the rest.
 */
package app.analytics13

import com.segment.analytics.Properties

class CompositeMetricsReporter(
    private val reporters: Set<MetricsTracker>
): MetricsTracker {
    override fun screen(name: String, properties: Properties?) {
        reporters.forEach { it.screen(name, properties) }
    }

    override fun track(event: String) {
        reporters.forEach { it.track(event) }
    }

    override fun track(event: String, properties: Properties?) {
        reporters.forEach { it.track(event, properties) }
    }
}
