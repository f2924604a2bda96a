/*
 * One search tab with optional drop-down choices, current selection and panel; every default
 * matches EMPTY.
 */
package app.search.model

import app.domain.DomainScreenPanel

data class SearchTabItem(
    val id: String,
    val title: String,
    val displayTitle: String,
    val dropDownItems: List<DropDownItem> = listOf(),
    val selectedDropDown: DropDownItem = DropDownItem.EMPTY,
    val domainScreenPanel: DomainScreenPanel = DomainScreenPanel.EMPTY
) {
    /**
     * Computed once on first read, so later changes to a mutable list passed as dropDownItems are
     * not reflected.
     */
    val hasDropDownItems: Boolean by lazy { dropDownItems.isNotEmpty() }

    companion object {
        val EMPTY = SearchTabItem(
            id = "",
            title = "",
            displayTitle = "",
            domainScreenPanel = DomainScreenPanel.EMPTY
        )
    }
}
