/*
 * Holds an action's id and its four titles: selected and unselected, each for the sheet and for
 * the tray.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class ActionItem(
    val id: String,
    val unselectedSheetTitle: String,
    val selectedSheetTitle: String,
    val unselectedTrayTitle: String,
    val selectedTrayTitle: String
)
