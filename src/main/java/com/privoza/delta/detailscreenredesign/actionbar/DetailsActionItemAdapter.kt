/*
 * Maps configured action bar items to menu-bound variants by their string id, keeping input order
 * and dropping unknown ids. Trailer is optional and enabled only with a trailer URL; favorites and
 * reminders are stateful with off and on drawables and the passed flags; watchlist, share and
 * downloads are stateless. Each variant carries the menu id that DetailScreenFragment's
 * onOptionsItemSelected dispatches on.
 */
package com.privoza.delta.detailscreenredesign.actionbar

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionItemWithOptions
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DrawablePair
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems

class DetailsActionItemAdapter {

    fun adapt(
        actionBarItems: ActionBarItems,
        favoritesOn: Boolean,
        remindersOn: Boolean,
        hasTrailerUrl: Boolean
    ): List<ActionItemWithOptions> {
        // Ids must match exactly. Example: ids [share, foo, trailer] with hasTrailerUrl false
        // yield a stateless share item and a trailer OptionalItem with enabled false, which
        // DetailsActionBarAdapter then drops.
        return actionBarItems.mapNotNull { actionItem ->
            when (actionItem.id) {
                "trailer" -> {
                    ActionItemWithOptions.OptionalItem(
                        actionItem,
                        R.id.action_item_trailer,
                        hasTrailerUrl
                    )
                }
                "watchlist" -> {
                    ActionItemWithOptions.StatelessItem(
                        actionItem,
                        R.id.action_item_watchlist
                    )
                }
                "favorites" -> {
                    // favoritesOn becomes the checked flag that decides which of the two drawables
                    // the item shows.
                    ActionItemWithOptions.StatefulItem(
                        actionItem,
                        R.id.action_item_favorites,
                        favoritesOn,
                        DrawablePair(
                            R.drawable.ic_action_tray_favorite_off,
                            R.drawable.ic_action_tray_favorite_on
                        )
                    )
                }
                "share" -> {
                    ActionItemWithOptions.StatelessItem(
                        actionItem,
                        R.id.action_item_share
                    )
                }
                "reminders" -> {
                    ActionItemWithOptions.StatefulItem(
                        actionItem,
                        R.id.action_item_reminders,
                        remindersOn,
                        DrawablePair(
                            R.drawable.ic_action_tray_reminder_off,
                            R.drawable.ic_reminder_filled_toolbar
                        )
                    )
                }
                "downloads" -> {
                    ActionItemWithOptions.StatelessItem(
                        actionItem,
                        R.id.action_item_downloads
                    )
                }
                else -> {
                    null
                }
            }
        }
    }
}
