/*
 * Tells results of a fresh search query apart from results of loading another shelf page.
 */
package com.privoza.delta.adapter.search

enum class SearchUpdateSourceType {
    SOURCE_NEW_SEARCH_QUERY,
    SOURCE_SHELF_PAGINATION
}
