/*
 * Turns an ActionBarModel into per-item menu changes and writes them onto a Menu. adapt records
 * each menu item's id and group, getMutations pairs each item with the model action of the same
 * menu id and stores a Mutations per item id in a SparseArray, and mutateMenu looks each id up
 * again to apply it. Only items in the model's group are changed; the null result for other items
 * leaves them untouched.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

class ActionBarMenuAdapter : ActionBarMenuItemMutationAdapter {

    /**
     * Walks items in menu order; the action is the first model item whose menuItemId equals the
     * item id, so later model entries with the same id are ignored.
     */
    override fun getMutations(menuItemIds: List<MenuItemIds>, actionBarModel: ActionBarModel): SparseArray<Mutations> {
        val actionItems = actionBarModel.actionItems
        val mutationList = SparseArray<Mutations>()

        for (ids in menuItemIds) {
            val groupId = ids.groupId
            val actionGroupId = actionBarModel.groupId
            val groupIsVisible = actionBarModel.groupIsVisible

            val action = actionItems.firstOrNull { it.menuItemId == ids.itemId }

            val mutations = getMutations(groupId, actionGroupId, groupIsVisible, action)
            // append is cheapest when ids rise; otherwise SparseArray places the key itself, and a
            // repeated item id keeps the later value.
            mutationList.append(ids.itemId, mutations)
        }

        return mutationList
    }

    override fun getMutations(
        menuItemGroupId: Int,
        actionGroupId: Int,
        groupIsVisible: Boolean,
        action: ActionItemState?
    ): Mutations? {
        // Example: item group 2, model group 2 and no action for the item gives hidden and
        // disabled; item group 5 returns null and the item is left as is.
        return if (menuItemGroupId == actionGroupId) {
            if (action == null) {
                // No matching action: hide and disable the menu item
                Mutations(visible = false, enabled = false)
            } else {
                val title = action.title
                val drawableRes = getDrawableState(action)
                // One flag drives both visibility and enabled state, so a hidden group is also
                // disabled.
                Mutations(
                    visible = groupIsVisible,
                    title = title,
                    drawable = drawableRes,
                    enabled = groupIsVisible
                )
            }
        } else {
            null
        }
    }

    /**
     * Applies the model to the items of the menu; items outside the model's group stay as they
     * are.
     */
    fun adapt(actionBarModel: ActionBarModel, menu: Menu) {
        val menuItemIds = (0 until menu.size()).map { index ->
            menu.getItem(index).let { MenuItemIds(it.itemId, it.groupId) }
        }
        mutateMenu(menu, getMutations(menuItemIds, actionBarModel))
    }

    internal fun mutateMenu(menu: Menu, mutations: SparseArray<Mutations>) {
        for (i in 0 until mutations.size()) {
            val id = mutations.keyAt(i)
            val mutation = mutations.valueAt(i)

            val menuItem = menu.findItem(id)
            if (menuItem != null) {
                mutateMenuItem(menuItem, mutation)
            }
        }
    }

    internal fun mutateMenuItem(menuItem: MenuItem, mutations: Mutations?) {
        // Null mutations turn each setter into a no-op, so items outside the model's group keep
        // their current state.
        menuItem.setVisible(mutations?.visible)
        menuItem.setEnabled(mutations?.enabled)
        mutations?.title?.let { menuItem.setTitle(it) }
        menuItem.setIconRes(mutations?.drawable)
    }

    private fun getDrawableState(action: ActionItemState): Int? {
        // Only stateful actions carry an icon; any other state yields null, which leaves the
        // current icon in place.
        return when (action) {
            is ActionItemState.Stateful -> action.drawableRes
            else -> null
        }
    }
}
