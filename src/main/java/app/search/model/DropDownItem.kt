/*
 * One drop-down entry; isEmpty uses data-class equality, so it is true for any instance equal
 * field by field to EMPTY.
 */
package app.search.model

data class DropDownItem(
    val id: String,
    val title: String,
    val displayTitle: String,
    val displayTitleForTabs: String
) {
    val isEmpty: Boolean get() = this == EMPTY

    companion object {
        val EMPTY = DropDownItem(
            id = "",
            title = "",
            displayTitle = "",
            displayTitleForTabs = ""
        )
    }
}
