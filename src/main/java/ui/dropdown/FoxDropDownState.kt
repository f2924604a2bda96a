/*
 * Dropdown entries plus the current choice, held apart, so selected need not appear in list.
 */
package ui.dropdown

data class FoxDropDownState(
    val list: List<FoxDropDownItem>,
    val selected: FoxDropDownItem
)
