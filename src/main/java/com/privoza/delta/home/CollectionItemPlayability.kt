/*
 * Reports a collection item's playability state and treats a missing state as not playable.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItem

internal class CollectionItemPlayability(
    private val item: CollectionItem
) : PlayabilityDelegate {
    override val playabilityState: PlayabilityState
        get() {
        // A null state maps to NonPlayable, so callers never receive null.
        return item.playabilityState ?: PlayabilityState.NonPlayable
    }
}
