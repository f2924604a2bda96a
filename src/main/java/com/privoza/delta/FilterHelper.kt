/*
 * Filters a list by fuzzy match against a query and puts pinned items ahead of the matches.
 */
package com.privoza.delta

import me.xdrop.fuzzywuzzy.FuzzySearch

class FilterHelper {
    fun <T> filter(
        query: String,
        cutoff: Int,
        items: List<T>,
        shouldBePersisted: (T) -> Boolean,
        mapper: (T) -> String
    ): List<T> {
        // Pinned items take descending keys from Int.MAX_VALUE, so they outrank any ratio and keep
        // their input order.
        var prioritized = Int.MAX_VALUE
        return items.asSequence()
            .mapNotNull { item ->
                if (shouldBePersisted(item)) {
                    prioritized-- to item
                } else {
                    val ratio = FuzzySearch.partialRatio(query, mapper(item))
                    // A ratio equal to cutoff is dropped.
                    if (ratio > cutoff) ratio to item else null
                }
            }
            .sortedByDescending { it.first }
            .map { it.second }
            .toList()
    }
}
