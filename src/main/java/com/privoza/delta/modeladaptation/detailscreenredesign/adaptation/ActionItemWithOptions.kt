/*
 * Wraps an ActionItem and its numeric item id in three sealed variants, so a `when` over them is
 * exhaustive. One adds an enabled flag, one adds a checked flag with a DrawablePair, and one adds
 * no state.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem

sealed class ActionItemWithOptions(
    open val actionItem: ActionItem,
    open val itemId: Int
) {
    data class OptionalItem(
        override val actionItem: ActionItem,
        override val itemId: Int,
        val enabled: Boolean
    ) : ActionItemWithOptions(actionItem, itemId)

    data class StatefulItem(
        override val actionItem: ActionItem,
        override val itemId: Int,
        val checked: Boolean,
        val drawablePair: DrawablePair
    ) : ActionItemWithOptions(actionItem, itemId)

    data class StatelessItem(
        override val actionItem: ActionItem,
        override val itemId: Int
    ) : ActionItemWithOptions(actionItem, itemId)
}
