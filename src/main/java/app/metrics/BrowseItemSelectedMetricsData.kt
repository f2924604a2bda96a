/*
 * Holds three nullable strings as one read-only value compared field by field.
 */
package app.metrics

data class BrowseItemSelectedMetricsData(
    val categoryTitle: String?,
    val itemTitle: String?,
    val filterTitle: String?
)
