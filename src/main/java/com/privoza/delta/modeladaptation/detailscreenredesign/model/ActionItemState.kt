/*
 * Models an action item's display state as a sealed hierarchy: Stateful items are either Selected
 * or Default and may carry a drawable resource, while Stateless items have no selection. Every
 * variant wraps an ActionItem and a menu item id and takes its title from that item's sheet
 * titles, so a when over the subclasses can be exhaustive.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

sealed class ActionItemState(
    open val actionItem: ActionItem,
    open val menuItemId: Int
) {

    /**
     * Resolved per subclass: only Selected reads selectedSheetTitle, and both Default and
     * Stateless read unselectedSheetTitle.
     */
    abstract val title: String

    /**
     * drawableRes is nullable, so a stateful item may come with no icon.
     */
    sealed class Stateful(
        override val actionItem: ActionItem,
        override val menuItemId: Int,
        open val drawableRes: Int?
    ) : ActionItemState(actionItem, menuItemId) {

        data class Selected(
            override val actionItem: ActionItem,
            override val menuItemId: Int,
            override val drawableRes: Int?
        ) : Stateful(
            actionItem = actionItem,
            menuItemId = menuItemId,
            drawableRes = drawableRes
        ) {
            override val title: String
                get() = actionItem.selectedSheetTitle
        }

        data class Default(
            override val actionItem: ActionItem,
            override val menuItemId: Int,
            override val drawableRes: Int?
        ) : Stateful(
            actionItem = actionItem,
            menuItemId = menuItemId,
            drawableRes = drawableRes
        ) {
            override val title: String
                get() = actionItem.unselectedSheetTitle
        }
    }

    data class Stateless(
        override val actionItem: ActionItem,
        override val menuItemId: Int
    ) : ActionItemState(
        actionItem = actionItem,
        menuItemId = menuItemId
    ) {
        override val title: String
            get() = actionItem.unselectedSheetTitle
    }
}
