/*
 * Declares a single setup hook for objects that create their own reporters.
 */
package com.privoza.delta.analytics.reporter

@Deprecated(message = "Should pass reporters though constructor for testability")
interface EventMetricsFacade {
    fun setUpReporters()
}
