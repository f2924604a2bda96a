/*
 * Contract for computing menu item Mutations from an ActionBarModel, both for a whole menu keyed
 * by item id and for a single item from its group and action.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

interface ActionBarMenuItemMutationAdapter {
    fun getMutations(menuItemIds: List<MenuItemIds>, actionBarModel: ActionBarModel): SparseArray<Mutations>
    fun getMutations(
        menuItemGroupId: Int,
        actionGroupId: Int,
        groupIsVisible: Boolean,
        action: ActionItemState?
    ): Mutations?
}
