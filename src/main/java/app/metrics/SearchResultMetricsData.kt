/*
 * Nullable search term, result count, item title and category title.
 */
package app.metrics

data class SearchResultMetricsData(val searchTerm: String?, val numOfResults: Int?, val itemTitle: String?, val categoryTitle: String?)
