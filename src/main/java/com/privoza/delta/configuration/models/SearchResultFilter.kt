/*
 * Search result filter holding a display flag, a heading and an id; empty is the all-defaults
 * instance.
 */
package com.privoza.delta.configuration.models

data class SearchResultFilter constructor(
    val display: Boolean = false,
    val heading: String = "",
    val id: String = ""
) {
    companion object {
        val empty = SearchResultFilter()
    }
}
