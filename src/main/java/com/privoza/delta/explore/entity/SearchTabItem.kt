/*
 * Holds one explore tab with its titles, filter drop-downs, the selected drop-down and its source
 * panel, plus a shared EMPTY value meaning no tab.
 */
package com.privoza.delta.explore.entity

import com.privoza.delta.entity.foxModels.DomainScreenPanel

data class SearchTabItem(
    val id: String,
    val title: String,
    val displayTitle: String,
    val dropDownItems: List<DropDownItem> = emptyList(),
    val selectedDropDown: DropDownItem = DropDownItem.EMPTY,
    val domainScreenPanel: DomainScreenPanel = DomainScreenPanel.EMPTY
) {
    /**
     * Uses data-class equality, so any item whose fields all match EMPTY counts as empty, not only
     * that instance.
     */
    fun isEmpty() = EMPTY == this

    val hasFilters: Boolean
        get() = dropDownItems.isNotEmpty()

    companion object {
        val EMPTY = SearchTabItem(
            id = "",
            title = "",
            displayTitle = "",
            selectedDropDown = DropDownItem.EMPTY,
            domainScreenPanel = DomainScreenPanel.EMPTY
        )
    }
}
