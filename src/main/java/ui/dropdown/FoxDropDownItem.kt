/*
 * One dropdown entry; data-class equality compares both the title and the id.
 */
package ui.dropdown

data class FoxDropDownItem(val title: String, val id: String)
