/*
 * Helpers that default a missing content position to zero and take the first available item from a
 * successful status; any other status gives null.
 */
package app.mpf.di

import app.player.di2.BrowseRendering
import app.result.Status2
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.android.video.player.args.PlayerEvent

internal fun PlayerEvent.getPositionOrZero(): Long = contentPosition ?: 0

internal fun Status2.getVideoItem(): VideoItem? =
    (this as? Status2.SuccessStatus<*>)?.let { (it.value as BrowseRendering).getFirstAvailableItem() }
