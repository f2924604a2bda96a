/*
 * Carries an optional section page title, which stays mutable after construction.
 */
package app.metrics

data class FindSectionMetricsData(var sectionPageTitle: String?)
