/*
 * Carries search text and a forced flag; EMPTY is the no-text, unforced default.
 */
package com.privoza.delta.collectionscreen

private const val NO_SEARCH_TEXT = ""

data class SearchQueryEvent(val searchText: String = NO_SEARCH_TEXT, val isForced: Boolean = false) {
    companion object {
        @JvmField
        val EMPTY = SearchQueryEvent()
    }
}
