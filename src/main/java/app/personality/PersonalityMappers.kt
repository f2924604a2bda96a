/*
 * Converts personality models to and from dropdown models. Each show and the selected item become
 * a DropdownItem that keeps only title and id.
 */
package app.personality

import app.model.Section
import personality.ui.PersonalityDetail
import ui.dropdown.DropdownItem
import ui.dropdown.DropdownPage

fun PersonalityUiItem.toItemModel(): DropdownItem {
    return DropdownItem(title = title, id = id)
}

fun Section.Personality.toPageModel(): DropdownPage {
    return DropdownPage(
        content = personalityShows.map { it.toItemModel() },
        selected = selected.toItemModel()
    )
}

fun PersonalityDetail.toPersonalityItem(): PersonalityUiItem {
    // The opaque data is passed through unchanged.
    return PersonalityUiItem(data = data, title = title, id = id)
}
