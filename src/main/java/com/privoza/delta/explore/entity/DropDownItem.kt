/*
 * Holds a drop-down entry's id and titles. Through data-class equality, isEmpty is true for any
 * item whose four strings are all blank.
 */
package com.privoza.delta.explore.entity

data class DropDownItem(
    val id: String,
    val title: String,
    val displayTitle: String,
    val displayTitleForTabs: String
) {
    fun isEmpty(): Boolean {
        return EMPTY == this
    }

    companion object {
        val EMPTY = DropDownItem(
            id = "",
            title = "",
            displayTitle = "",
            displayTitleForTabs = ""
        )
    }
}
