package analytics.report

/**
 * Marker type so reporters can be collected apart from the composite that forwards to them.
 */
interface PageReporter : PageReportTarget
