/*
 * Holds a set of AppAnalytics; @JvmSuppressWildcards keeps the Java-facing type free of wildcards.
 */
package analytics.reporting

class ReporterGroup(
    private val reporters: Set<@JvmSuppressWildcards AppAnalytics>
)
