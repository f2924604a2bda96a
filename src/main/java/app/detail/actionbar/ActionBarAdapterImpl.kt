/*
 * Turns a list of action bar item descriptions into an ActionBarModel for display. adapt runs each
 * item through stateFor, which picks statelessState or statefulState by subtype and returns null
 * for items that should not appear. Nulls are dropped and input order is kept. The group id fixed
 * at construction, which Factory sets, is copied into every model.
 */
package app.detail.actionbar

import app.resources15.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DrawablePair
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState

class ActionBarAdapterImpl(private val groupId: Int) : ActionBarAdapter {

    /**
     * Returns null when disabled, so adapt omits the item rather than passing on a disabled state.
     */
    private fun statelessState(
        itemName: ActionItem,
        isEnabled: Boolean,
        itemId: Int
    ): ActionItemState.Stateless? {
        return if (isEnabled) {
            ActionItemState.Stateless(itemName, itemId)
        } else {
            null
        }
    }

    /**
     * Name and item id are the same in both branches; checked puts drawablePair.selected into
     * Selected, and unchecked puts drawablePair.default into Default.
     */
    private fun statefulState(
        itemName: ActionItem,
        isChecked: Boolean,
        itemId: Int,
        drawablePair: DrawablePair
    ): ActionItemState.Stateful {
        return if(isChecked) {
            ActionItemState.Stateful.Selected(
                name = itemName,
                itemId = itemId,
                drawableId = drawablePair.selected
            )
        } else {
            ActionItemState.Stateful.Default(
                name = itemName,
                itemId = itemId,
                drawableId = drawablePair.default
            )
        }
    }

    /**
     * StatelessItem and StatefulItem always yield a state, and OptionalItem yields one only when
     * enabled; any other subtype yields null and adapt skips it.
     */
    private fun ActionItemWithOptions.stateFor(): ActionItemState? {
        return when (this) {
            is ActionItemWithOptions.StatelessItem -> {
                ActionItemState.Stateless(actionItem, itemId)
            }
            is ActionItemWithOptions.OptionalItem -> {
                statelessState(actionItem, enabled, itemId)
            }
            is ActionItemWithOptions.StatefulItem -> {
                statefulState(actionItem, checked, itemId, drawablePair)
            }
            else -> null
        }
    }

    /**
     * Example: share as StatelessItem, trailer as OptionalItem with enabled false, and favorites
     * as StatefulItem with checked true give two states, Stateless for share and then Selected for
     * favorites.
     */
    override fun adapt(
        actionBarItems: List<ActionItemWithOptions>,
        isActive: Boolean
    ): ActionBarModel {
        val actionItems: MutableList<ActionItemState> = mutableListOf()
        actionBarItems.forEach {
            it.stateFor()?.let { actionItems.add(it) }
        }

        return ActionBarModel(
            actionBarItems = actionItems,
            actionItemGroupId = groupId,
            isActive = isActive
        )
    }

    class Factory {
        fun create(): ActionBarAdapterImpl {
            val actionItemGroupDetailScreen = R.id.action_item_group_detail_screen
            return ActionBarAdapterImpl(groupId = actionItemGroupDetailScreen)
        }
    }
}
