/*
 * Contract for a stream of EPG grid items plus a paged refresh request.
 */
package com.privoza.delta.epg.listingsfeed

import app.epg.grid.EpgGridVideoItem
import io.reactivex.Observable

interface EgpGridVideoItemProvider {
    val epgItems: Observable<List<EpgGridVideoItem>>

    fun requestRefreshEpg(force: Boolean, page: Int)
}
