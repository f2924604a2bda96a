/*
 * Carries a search term and its result count for a completed search.
 */
package app.find.analytics

data class SearchCompletedData(
    val searchTerm: String,
    val numOfResults: Int
)
