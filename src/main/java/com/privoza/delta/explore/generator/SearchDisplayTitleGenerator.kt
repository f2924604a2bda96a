/*
 * Builds search tab display titles: the title is upper-cased, with a result count appended except
 * on the all-results tab.
 */
package com.privoza.delta.explore.generator

import java.util.Locale
import javax.inject.Inject

class SearchDisplayTitleGenerator @Inject constructor() {

    fun generate(id: String, title: String, totalItems: Int): String {
        // For example, id "news", title "News" and 5 items give "NEWS (5)", and 0 items give
        // "NEWS"; the all-results branch uses the default locale, the others Locale.US.
        return if (id == ALL_RESULTS) title.uppercase(Locale.getDefault())
        else "${title.uppercase(Locale.US)}${if (totalItems != 0) " ($totalItems)" else ""}"
    }

    companion object {
        const val ALL_RESULTS = "allResults"
    }
}
