/*
 * Maps a collection item's network value to a TvNetworkId through TvNetworkId.getByValue, looking
 * it up again on every read.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CollectionItemTvNetworkIdDelegate(
    private val item: CollectionItem
) : TvNetworkIdDelegate {

    override val tvNetworkId: TvNetworkId
        get() = TvNetworkId.getByValue(item.network)
}
