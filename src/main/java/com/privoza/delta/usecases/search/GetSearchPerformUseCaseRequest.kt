/*
 * Carries the query text passed to the repository's search call.
 */
package com.privoza.delta.usecases.search

data class GetSearchPerformUseCaseRequest(val query: String)
