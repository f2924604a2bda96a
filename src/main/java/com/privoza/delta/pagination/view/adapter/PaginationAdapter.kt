/*
 * Contract for adapters that take pages of data, either appending or replacing them, and show or
 * hide a loading indicator.
 */
package com.privoza.delta.pagination.view.adapter

interface PaginationAdapter<in D> {
    fun updateWithNewPageOfData(data: D, operation: UpdateOperation)
    fun showLoadingView(show: Boolean)
    enum class UpdateOperation {
        ADD_TO_EXISTING_DATA,
        REPLACE_PAGE_OF_DATA
    }
}
