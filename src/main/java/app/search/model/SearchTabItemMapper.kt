/*
 * Converts a tab's drop-downs into lookup and menu forms; toDropDownMap keys entries by id, so
 * with duplicate ids the last one wins.
 */
package app.search.model

import ui.dropdown.DropDownItemUi
import ui.dropdown.DropDownMenu

fun SearchTabItem.toDropDownMap(): Map<String, DropDownItem> {
    return dropDownItems.associateBy { it.id }
}

/**
 * Only id and title carry over, and title, not displayTitle, fills the UI displayTitle.
 */
fun DropDownItem.toDomainItem(): DropDownItemUi {
    return DropDownItemUi(id = id, displayTitle = title)
}

fun SearchTabItem.toSearchTabItemDomain(): DropDownMenu {
    return DropDownMenu(
        dropDownItems.map { it.toDomainItem() },
        selectedDropDown.toDomainItem()
    )
}
