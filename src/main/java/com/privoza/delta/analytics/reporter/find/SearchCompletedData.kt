/*
 * Immutable search term and result count sent with Search Completed.
 */
package com.privoza.delta.analytics.reporter.find

data class SearchCompletedData(val searchTerm: String, val numOfResults: Int)
