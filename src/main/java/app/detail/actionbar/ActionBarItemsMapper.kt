/*
 * Builds the ActionItemWithOptions list that ActionBarAdapterImpl.adapt takes. Each ActionItem is
 * matched on its id string. Watchlist, share and downloads become stateless items that always
 * show, and trailer is gated by trailerEnabled. Favorites and reminders become stateful items
 * whose checked flag comes from isFavorite or isReminderSet. Items with any other id are dropped,
 * and the rest keep their input order.
 */
package app.detail.actionbar

import app.resources15.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DrawablePair
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem

class ActionBarItemsMapper {

    /**
     * Example: ids share, news and favorites with isFavorite false give a StatelessItem for share
     * and an unchecked favorites StatefulItem; news matches no case and is left out.
     */
    fun buildActionItems(
        actionBarItems: ActionBarItems,
        isFavorite: Boolean,
        isReminderSet: Boolean,
        trailerEnabled: Boolean
    ): List<ActionItemWithOptions> = mutableListOf<ActionItemWithOptions>().apply {
        actionBarItems.forEach { actionItem ->
            buildActionItem(
                actionItem = actionItem,
                isFavorite = isFavorite,
                isReminderActive = isReminderSet,
                trailerEnabled = trailerEnabled
            )?.let {
                add(it)
            }
        }
    }

    /**
     * Matching on id is exact string equality, so case counts; each case pairs the item with its
     * own view id, and the stateful cases also pair it with off and on drawables.
     */
    private fun buildActionItem(
        actionItem: ActionItem,
        isFavorite: Boolean,
        isReminderActive: Boolean,
        trailerEnabled: Boolean
    ): ActionItemWithOptions? = with(actionItem) {
        when (id) {
            "watchlist" -> ActionItemWithOptions.StatelessItem(actionItem, R.id.action_item_watchlist)
            "trailer" -> ActionItemWithOptions.OptionalItem(actionItem, R.id.action_item_trailer, trailerEnabled)
            "favorites" -> {
                val drawablePair = DrawablePair(
                    default = R.drawable.ic_action_tray_favorite_off,
                    selected = R.drawable.ic_action_tray_favorite_on
                )
                ActionItemWithOptions.StatefulItem(
                    actionItem = actionItem,
                    itemId = R.id.action_item_favorites,
                    checked = isFavorite,
                    drawablePair = drawablePair
                )
            }
            "share" -> ActionItemWithOptions.StatelessItem(actionItem, R.id.action_item_share)
            "reminders" ->  {
                val drawablePair = DrawablePair(
                    default = R.drawable.ic_action_tray_reminder_off,
                    selected = R.drawable.ic_reminder_filled_toolbar
                )
                ActionItemWithOptions.StatefulItem(
                    actionItem = actionItem,
                    itemId = R.id.action_item_reminders,
                    checked = isReminderActive,
                    drawablePair = drawablePair
                )
            }
            "downloads" -> ActionItemWithOptions.StatelessItem(actionItem, R.id.action_item_downloads)
            else -> null
        }
    }
}
