/*
 * Turns action items with options into an ActionBarModel for the detail screen's menu group. Each
 * item maps to a stateless or stateful item state, and disabled optional items and unknown
 * variants are dropped. Input order is kept, the group id is fixed by the factory, and group
 * visibility passes through unchanged.
 */
package com.privoza.delta.detailscreenredesign.actionbar

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DrawablePair
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

class DetailsActionBarAdapter(private val groupId: Int) : ActionBarAdapter {

    class Factory {

        fun create(): DetailsActionBarAdapter = DetailsActionBarAdapter(R.id.action_item_group_detail_screen)
    }

    override fun adapt(actionBarItems: List<ActionItemWithOptions>, groupIsVisible: Boolean): ActionBarModel {
        val actionItems: MutableList<ActionItemState> = mutableListOf()
        actionBarItems
            .forEach { action: ActionItemWithOptions ->
                action
                    .mapActionItemState()
                    ?.let { actionItemState: ActionItemState -> actionItems += actionItemState }
            }
        return ActionBarModel(actionItems, groupId, groupIsVisible)
    }

    /**
     * Stateful items take the selected or default drawable according to checked, and optional
     * items survive only when enabled. Any other variant yields null and is skipped.
     */
    private fun ActionItemWithOptions.mapActionItemState(): ActionItemState? = when (this) {
        is ActionItemWithOptions.StatefulItem -> getStatefulActionItem(this.actionItem, this.checked, this.itemId, drawablePair)
        is ActionItemWithOptions.OptionalItem -> getOptionalStatelessActionItem(this.actionItem, this.enabled, this.itemId)
        is ActionItemWithOptions.StatelessItem -> ActionItemState.Stateless(actionItem, this.itemId)
        else -> null
    }

    private fun getOptionalStatelessActionItem(
        item: ActionItem,
        enabled: Boolean,
        menuItemId: Int
    ): ActionItemState.Stateless? {
        return if (enabled) {
            ActionItemState.Stateless(item, menuItemId)
        } else {
            null
        }
    }

    private fun getStatefulActionItem(
        item: ActionItem,
        selected: Boolean,
        menuItemId: Int,
        drawablePair: DrawablePair
    ): ActionItemState.Stateful {
        // Example: a checked favorites item becomes Selected with drawablePair.selected, and an
        // unchecked one becomes Default with drawablePair.default.
        return if (selected) {
            ActionItemState.Stateful.Selected(item, menuItemId, drawablePair.selected)
        } else {
            ActionItemState.Stateful.Default(item, menuItemId, drawablePair.default)
        }
    }
}
